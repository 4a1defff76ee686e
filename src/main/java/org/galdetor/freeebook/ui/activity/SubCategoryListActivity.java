/*
 * Abstract screen that adds only an injected SubCategoryActivityPresenter; subclasses supply
 * BaseActivity's hooks.
 */
package org.galdetor.freeebook.ui.activity;

import javax.inject.Inject;

import org.galdetor.freeebook.base.BaseActivity;
import org.galdetor.freeebook.ui.presenter.SubCategoryActivityPresenter;

public abstract class SubCategoryListActivity extends BaseActivity {
    @Inject
    SubCategoryActivityPresenter mPresenter;
}
