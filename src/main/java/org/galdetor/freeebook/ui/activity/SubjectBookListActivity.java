/*
 * Abstract screen that adds only an injected SubjectBookListPresenter to BaseActivity's setup.
 */
package org.galdetor.freeebook.ui.activity;

import javax.inject.Inject;

import org.galdetor.freeebook.base.BaseActivity;
import org.galdetor.freeebook.ui.presenter.SubjectBookListPresenter;

public abstract class SubjectBookListActivity extends BaseActivity {
    @Inject
    SubjectBookListPresenter mPresenter;
}
