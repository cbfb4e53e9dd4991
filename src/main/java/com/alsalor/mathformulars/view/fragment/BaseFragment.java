/*
 * Common base class that the app's fragments extend.
 */
package com.alsalor.mathformulars.view.fragment;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {
    public BaseFragment() {
        super();
    }
}
