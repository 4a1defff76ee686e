/*
 * Abstract screen whose only own member is an injected BookDetailPresenter; subclasses supply
 * BaseActivity's hooks.
 */
package org.galdetor.freeebook.ui.activity;

import javax.inject.Inject;

import org.galdetor.freeebook.base.BaseActivity;
import org.galdetor.freeebook.ui.presenter.BookDetailPresenter;

public abstract class BookDetailActivity extends BaseActivity {
    @Inject
    BookDetailPresenter mPresenter;
}
