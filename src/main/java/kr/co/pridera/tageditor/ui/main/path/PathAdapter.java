/*
 * Lists storage paths in a RecyclerView, each row showing a PathModel's display name as its title
 * and its count as "N Items". The constructor snapshots the given list into allItems; filter then
 * rebuilds the shown list from that snapshot and redraws every row.
 */
package kr.co.pridera.tageditor.ui.main.path;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kr.co.pridera.tageditor.R;
import kr.co.pridera.tageditor.util.Logger;
import kr.co.pridera.tageditor.model.PathModel;
import kr.co.pridera.tageditor.util.UiUtils;

public final class PathAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private String externalStorage;
  
  private String secondaryStorage;
  
  private String emulatedStorage;
  
  private ArrayList<PathModel> items;
  
  private ArrayList<PathModel> allItems;
  
  public PathAdapter(ArrayList<PathModel> mFilterArrSrc) {
    // The given list is kept as the live list, not copied, so filter changes the caller's list in
    // place.
    this.items = mFilterArrSrc;
    this.allItems = new ArrayList<PathModel>();
    // allItems is a separate list holding the same items the given list has at this moment, so
    // every filter call starts from this full set and an empty query restores it.
    this.allItems.addAll(this.items);
    this.externalStorage = System.getenv("EXTERNAL_STORAGE");
    this.secondaryStorage = System.getenv("SECONDARY_STORAGE");
    this.emulatedStorage = System.getenv("EMULATED_STORAGE_TARGET");
  }
  
  @Override
  public int getItemCount() {
    return this.items.size();
  }
  
  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    try {
      if (holder instanceof PathViewHolder) {
        PathModel pathModel = this.items.get(position);
        StringBuilder stringBuilder = new StringBuilder();
        // A count of 12 gives the label "12 Items".
        stringBuilder.append(pathModel.getCnt());
        stringBuilder.append(" Items");
        ((PathViewHolder)holder).getCountView().setText(stringBuilder.toString());
        ((PathViewHolder)holder).getTitleView().setText(pathModel.getDisplayName());
        return;
      } 
    } catch (Exception exception) {
      Logger logger = Logger.INSTANCE;
      UiUtils uiUtils = UiUtils.INSTANCE;
      logger.logError(uiUtils.getClassTag(this), exception);
    } 
  }
  
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.path_list_unit, parent, false);
    return new PathViewHolder(view);
  }
  
  /** Keeps only the paths whose display name contains the given text, ignoring case. */
  public final void filter(String paramString) {
    // The query must not be null; lowering both it and each name makes the match ignore case, so
    // "Music" matches "my music".
    String str = paramString.toLowerCase();
    // The live list is emptied first, then refilled from allItems, keeping allItems order.
    this.items.clear();
    if (str.length() == 0) {
      this.items.addAll(this.allItems);
    } else {
      int count = this.allItems.size();
      for (int i = 0; i < count; i++) {
        PathModel pathModel = this.allItems.get(i);
        // Paths without a display name are skipped when the query is not empty.
        if (pathModel.getDisplayName() != null) {
          String displayName = pathModel.getDisplayName().toLowerCase();
          if (displayName.contains(str))
            this.items.add(pathModel); 
        } 
      } 
    } 
    // A full refresh is used because any number of rows may have changed.
    notifyDataSetChanged();
  }
  
  public final PathModel getItem(int position) {
    // Positions refer to the filtered list, so they match what is on screen.
    return this.items.get(position);
  }
  
  public static final class PathViewHolder extends RecyclerView.ViewHolder {
    private final TextView countView;
    
    private final TextView titleView;
    
    public PathViewHolder(View convertView) {
      super(convertView);
      this.countView = (TextView)convertView.findViewById(R.id.countText);
      this.titleView = (TextView)convertView.findViewById(R.id.titleText);
    }
    
    public final TextView getCountView() {
      return this.countView;
    }
    
    public final TextView getTitleView() {
      return this.titleView;
    }
  }
}
