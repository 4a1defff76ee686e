/*
 * Declares an empty presenter class with no fields or methods.
 */
package org.galdetor.freeebook.ui.presenter;

public class BookSourcePresenter {
}
