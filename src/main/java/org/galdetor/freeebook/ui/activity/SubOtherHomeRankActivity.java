/*
 * Abstract list screen of BooksByCats rows with an injected SubRankPresenter; subclasses handle
 * the hooks and item clicks.
 */
package org.galdetor.freeebook.ui.activity;

import javax.inject.Inject;

import org.galdetor.freeebook.base.BaseRVActivity;
import org.galdetor.freeebook.bean.BooksByCats;
import org.galdetor.freeebook.ui.presenter.SubRankPresenter;

public abstract class SubOtherHomeRankActivity extends BaseRVActivity<BooksByCats.BooksBean> {
    @Inject
    SubRankPresenter mPresenter;
}
