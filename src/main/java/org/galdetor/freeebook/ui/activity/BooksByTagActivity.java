/*
 * Abstract screen that adds only an injected BooksByTagPresenter to BaseActivity's setup sequence.
 */
package org.galdetor.freeebook.ui.activity;

import javax.inject.Inject;

import org.galdetor.freeebook.base.BaseActivity;
import org.galdetor.freeebook.ui.presenter.BooksByTagPresenter;

public abstract class BooksByTagActivity extends BaseActivity {
    @Inject
    BooksByTagPresenter mPresenter;
}
