/*
 * Closed sort event type whose only case is the shared Idle singleton.
 */
package kr.co.pridera.tageditor.ui.viewmodel;

public abstract class SortEventBase {
    private SortEventBase() {
    }

    public static final class Idle extends SortEventBase {
        public static final Idle INSTANCE = new Idle();

        private Idle() {
            super();
        }
    }
}
