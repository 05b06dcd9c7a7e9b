/*
 * Sends item clicks and long clicks from a RecyclerView to a listener, along with the item's
 * position and view. Each RecyclerView gets one support object: from returns the one stored in the
 * view's R.id.item_click_support tag and creates one only when the tag holds none. The constructor
 * stores itself in that tag and passes its RecyclerView.q to recyclerView.j. That q's b callback
 * sets the shared handlers on a view only if a listener is set at that moment.
 * setItemClickListener must therefore run before views reach b for them to respond.
 */
package kr.co.pridera.tageditor.itemclick;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import h.a0.d.g_2;
import h.a0.d.l_2;

import kr.co.pridera.tageditor.R;

public final class ItemClickSupport {
    public static final Companion companion = new Companion(null);
    private final View.OnClickListener clickHandler;
    private ItemClickListener itemClickListener;
    private ItemLongClickListener itemLongClickListener;
    private final View.OnLongClickListener longClickHandler;
    private final RecyclerView recyclerView;
    private final RecyclerView.q recyclerListener;

    public interface ItemClickListener {
        void onItemClick(RecyclerView recyclerView, int i, View view);
    }

    public interface ItemLongClickListener {
        boolean onItemLongClick(RecyclerView recyclerView, int i, View view);
    }

    private ItemClickSupport(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.clickHandler = view -> handleClick(this, view);
        this.longClickHandler = view -> handleLongClick(this, view);
        // Hooks the click handlers onto every child view as it gets attached
        this.recyclerListener = new RecyclerView.q() {
            @Override
            public void b(View view) {
                l_2.f(view, "view");
                // A view that passes through here while no listener is set keeps whatever click
                // listener it had before.
                if (itemClickListener != null) {
                    view.setOnClickListener(clickHandler);
                }
                if (itemLongClickListener != null) {
                    view.setOnLongClickListener(longClickHandler);
                }
            }

            // a only checks its argument, so handlers set in b stay on the view.
            @Override
            public void a(View view) {
                l_2.f(view, "view");
            }
        };
        // Storing itself in the tag is what lets from return this instance on later calls instead
        // of building a second one.
        recyclerView.setTag(R.id.item_click_support, this);
        recyclerView.j(this.recyclerListener);
    }

    /**
     * The g_2 argument is ignored; from passes null.
     */
    public ItemClickSupport(RecyclerView recyclerView, g_2 marker) {
        this(recyclerView);
    }

    /**
     * Does nothing when no listener is set. Otherwise it takes the c0 that i0 returns for the
     * clicked view and hands that c0's j() value to the listener as the position, together with
     * the RecyclerView and the view.
     */
    private static final void handleClick(ItemClickSupport itemClickSupport, View view) {
        l_2.f(itemClickSupport, "this$0");
        if (itemClickSupport.itemClickListener != null) {
            RecyclerView recyclerView = itemClickSupport.recyclerView;
            RecyclerView.c0 holder = recyclerView.i0(view);
            ItemClickListener listener = itemClickSupport.itemClickListener;
            l_2.c(listener);
            int position = holder.j();
            l_2.e(view, "v");
            listener.onItemClick(recyclerView, position, view);
        }
    }

    /**
     * Returning false with no listener leaves the long press unconsumed under the
     * View.OnLongClickListener contract; otherwise the listener's own result decides.
     */
    private static final boolean handleLongClick(ItemClickSupport itemClickSupport, View view) {
        l_2.f(itemClickSupport, "this$0");
        if (itemClickSupport.itemLongClickListener == null) {
            return false;
        }
        RecyclerView recyclerView = itemClickSupport.recyclerView;
        RecyclerView.c0 holder = recyclerView.i0(view);
        ItemLongClickListener listener = itemClickSupport.itemLongClickListener;
        l_2.c(listener);
        int position = holder.j();
        l_2.e(view, "v");
        return listener.onItemLongClick(recyclerView, position, view);
    }

    /**
     * Returns this so the call can chain off from(recyclerView).
     */
    public final ItemClickSupport setItemClickListener(ItemClickListener listener) {
        l_2.f(listener, "listener");
        this.itemClickListener = listener;
        return this;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(g_2 marker) {
            this();
        }

        /**
         * Example: the first call on a RecyclerView finds no ItemClickSupport in the tag and
         * builds one, whose constructor fills the tag. A second call returns that same object, so
         * listeners set through either call land on one instance. A tag holding any other type is
         * treated like an empty one.
         */
        public final ItemClickSupport from(RecyclerView recyclerView) {
            l_2.f(recyclerView, "view");
            Object tag = recyclerView.getTag(R.id.item_click_support);
            ItemClickSupport support = null;
            if (tag instanceof ItemClickSupport) {
                support = (ItemClickSupport) tag;
            }
            return support == null ? new ItemClickSupport(recyclerView, null) : support;
        }
    }
}
