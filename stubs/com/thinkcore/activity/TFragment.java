// Stand-in for the com.thinkcore activity library, which no registry serves: the base fragment.
package com.thinkcore.activity;

import android.support.v4.app.Fragment;

public class TFragment extends Fragment {
}
