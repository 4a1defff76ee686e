/*
 * Abstract list screen of comment rows with an injected BookHelpDetailPresenter; subclasses supply
 * layout, injection and item clicks.
 */
package org.galdetor.freeebook.ui.activity;

import javax.inject.Inject;

import org.galdetor.freeebook.base.BaseRVActivity;
import org.galdetor.freeebook.bean.CommentList;
import org.galdetor.freeebook.ui.presenter.BookHelpDetailPresenter;

public abstract class BookHelpDetailActivity extends BaseRVActivity<CommentList.CommentsBean> {
    @Inject
    BookHelpDetailPresenter mPresenter;
}
