/*
 * Declares an abstract activity extending BaseActivity, with no members of its own.
 */
package org.galdetor.freeebook.ui.activity;

import org.galdetor.freeebook.base.BaseActivity;

public abstract class TopCategoryListActivity extends BaseActivity {
}
