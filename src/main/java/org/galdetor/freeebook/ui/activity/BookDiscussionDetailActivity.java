/*
 * Abstract list screen of comment rows with an injected BookDiscussionDetailPresenter; subclasses
 * supply layout, injection and item clicks.
 */
package org.galdetor.freeebook.ui.activity;

import javax.inject.Inject;

import org.galdetor.freeebook.base.BaseRVActivity;
import org.galdetor.freeebook.bean.CommentList;
import org.galdetor.freeebook.ui.presenter.BookDiscussionDetailPresenter;

public abstract class BookDiscussionDetailActivity extends BaseRVActivity<CommentList.CommentsBean> {
    @Inject
    BookDiscussionDetailPresenter mPresenter;
}
