/*
 * Declares no fields, and serves as BookSourceActivity's row type.
 */
package org.galdetor.freeebook.bean;

public class BookSource {
}
