/*
 * An abstract Fragment that adds no members, so subclasses get plain Fragment behaviour.
 */
package org.galdetor.freeebook.ui.fragment;

import android.support.v4.app.Fragment;

public abstract class SubRankFragment extends Fragment {
}
