/*
 * Sends item clicks and long clicks from a RecyclerView to a listener, along with the item's
 * position and view. Each RecyclerView gets one support object: from returns the one stored in the
 * view's R.id.item_click_support tag and creates one only when the tag holds none. The constructor
 * stores itself in that tag and adds its RecyclerView.OnChildAttachStateChangeListener to the
 * view. That listener's onChildViewAttachedToWindow sets the shared handlers on a view only if a
 * listener is set at that moment. setItemClickListener must therefore run before views are
 * attached for them to respond.
 */
package kr.co.pridera.tageditor.itemclick;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kr.co.pridera.tageditor.R;

public final class ItemClickSupport {
    public static final Companion companion = new Companion(null);
    private final View.OnClickListener clickHandler;
    private ItemClickListener itemClickListener;
    private ItemLongClickListener itemLongClickListener;
    private final View.OnLongClickListener longClickHandler;
    private final RecyclerView recyclerView;
    private final RecyclerView.OnChildAttachStateChangeListener recyclerListener;

    public interface ItemClickListener {
        void onItemClick(RecyclerView recyclerView, int position, View view);
    }

    public interface ItemLongClickListener {
        boolean onItemLongClick(RecyclerView recyclerView, int position, View view);
    }

    private ItemClickSupport(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.clickHandler = view -> handleClick(this, view);
        this.longClickHandler = view -> handleLongClick(this, view);
        // Hooks the click handlers onto every child view as it gets attached
        this.recyclerListener = new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                Intrinsics.checkNotNullParameter(view, "view");
                // A view that passes through here while no listener is set keeps whatever click
                // listener it had before.
                if (itemClickListener != null) {
                    view.setOnClickListener(clickHandler);
                }
                if (itemLongClickListener != null) {
                    view.setOnLongClickListener(longClickHandler);
                }
            }

            // Detaching only checks its argument, so handlers set on attach stay on the view.
            @Override
            public void onChildViewDetachedFromWindow(View view) {
                Intrinsics.checkNotNullParameter(view, "view");
            }
        };
        // Storing itself in the tag is what lets from return this instance on later calls instead
        // of building a second one.
        recyclerView.setTag(R.id.item_click_support, this);
        recyclerView.addOnChildAttachStateChangeListener(this.recyclerListener);
    }

    /**
     * The marker argument is ignored; from passes null.
     */
    public ItemClickSupport(RecyclerView recyclerView, DefaultConstructorMarker marker) {
        this(recyclerView);
    }

    /**
     * Does nothing when no listener is set. Otherwise it takes the clicked view's ViewHolder and
     * hands its adapter position to the listener as the position, together with the RecyclerView
     * and the view.
     */
    private static final void handleClick(ItemClickSupport itemClickSupport, View view) {
        Intrinsics.checkNotNullParameter(itemClickSupport, "this$0");
        if (itemClickSupport.itemClickListener != null) {
            RecyclerView recyclerView = itemClickSupport.recyclerView;
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
            ItemClickListener listener = itemClickSupport.itemClickListener;
            Intrinsics.checkNotNull(listener);
            int position = holder.getAdapterPosition();
            Intrinsics.checkNotNullExpressionValue(view, "v");
            listener.onItemClick(recyclerView, position, view);
        }
    }

    /**
     * Returning false with no listener leaves the long press unconsumed under the
     * View.OnLongClickListener contract; otherwise the listener's own result decides.
     */
    private static final boolean handleLongClick(ItemClickSupport itemClickSupport, View view) {
        Intrinsics.checkNotNullParameter(itemClickSupport, "this$0");
        if (itemClickSupport.itemLongClickListener == null) {
            return false;
        }
        RecyclerView recyclerView = itemClickSupport.recyclerView;
        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
        ItemLongClickListener listener = itemClickSupport.itemLongClickListener;
        Intrinsics.checkNotNull(listener);
        int position = holder.getAdapterPosition();
        Intrinsics.checkNotNullExpressionValue(view, "v");
        return listener.onItemLongClick(recyclerView, position, view);
    }

    /**
     * Returns this so the call can chain off from(recyclerView).
     */
    public final ItemClickSupport setItemClickListener(ItemClickListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.itemClickListener = listener;
        return this;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Example: the first call on a RecyclerView finds no ItemClickSupport in the tag and
         * builds one, whose constructor fills the tag. A second call returns that same object, so
         * listeners set through either call land on one instance. A tag holding any other type is
         * treated like an empty one.
         */
        public final ItemClickSupport from(RecyclerView recyclerView) {
            Intrinsics.checkNotNullParameter(recyclerView, "view");
            Object tag = recyclerView.getTag(R.id.item_click_support);
            ItemClickSupport support = null;
            if (tag instanceof ItemClickSupport) {
                support = (ItemClickSupport) tag;
            }
            return support == null ? new ItemClickSupport(recyclerView, null) : support;
        }
    }
}
