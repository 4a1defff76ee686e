/*
 * Abstract list screen of BookSource rows with an injected BookSourcePresenter; subclasses
 * implement the lifecycle hooks.
 */
package org.galdetor.freeebook.ui.activity;

import javax.inject.Inject;

import org.galdetor.freeebook.base.BaseRVActivity;
import org.galdetor.freeebook.bean.BookSource;
import org.galdetor.freeebook.ui.presenter.BookSourcePresenter;

public abstract class BookSourceActivity extends BaseRVActivity<BookSource> {
    @Inject
    BookSourcePresenter mPresenter;
}
