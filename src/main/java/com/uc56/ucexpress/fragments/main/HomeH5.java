package com.uc56.ucexpress.fragments.main;

/**
 * The H5 home tab (home models 0, boss, and 1, business): the portal page with the app's
 * JavaScript bridge, as FindFragment shows it. Both versions show that page.
 */
public class HomeH5 extends FindFragment {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public HomeH5 getBossInstance() {
            return new HomeH5();
        }

        public HomeH5 getBusinessInstance() {
            return new HomeH5();
        }
    }
}
