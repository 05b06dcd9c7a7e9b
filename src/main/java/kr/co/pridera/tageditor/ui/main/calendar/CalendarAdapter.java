/*
 * Lists calendar entries in a RecyclerView, each row showing a CalendarModel's date as its title
 * and its count as "N Items". The list given to the constructor is the live list the adapter
 * shows, and filter rebuilds it from allItems before redrawing every row.
 */
package kr.co.pridera.tageditor.ui.main.calendar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kr.co.pridera.tageditor.R;
import kr.co.pridera.tageditor.util.Logger;
import kr.co.pridera.tageditor.model.CalendarModel;
import kr.co.pridera.tageditor.util.UiUtils;

public final class CalendarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private ArrayList<CalendarModel> items;
  
  private ArrayList<CalendarModel> allItems;
  
  /**
   * The given list is kept, not copied, so filter changes the caller's list in place.
   */
  public CalendarAdapter(ArrayList<CalendarModel> mFilterArrSrc) {
    this.items = mFilterArrSrc;
    this.allItems = new ArrayList<CalendarModel>(mFilterArrSrc);
  }
  
  @Override
  public int getItemCount() {
    return this.items.size();
  }
  
  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    try {
      if (holder instanceof CalendarViewHolder) {
        CalendarModel calendarModel = this.items.get(position);
        StringBuilder stringBuilder = new StringBuilder();
        // A count of 3 gives the label "3 Items".
        stringBuilder.append(calendarModel.getCnt());
        stringBuilder.append(" Items");
        ((CalendarViewHolder)holder).getCountView().setText(stringBuilder.toString());
        ((CalendarViewHolder)holder).getTitleView().setText(calendarModel.getMusicDate());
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
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.calendar_list_unit, parent, false);
    return new CalendarViewHolder(view);
  }
  
  /** Keeps only the items whose date contains the given text, ignoring case. */
  public final void filter(String paramString) {
    // The query must not be null; lowering both it and each date makes the match ignore case, so
    // "JAN" matches "2020-jan-05".
    String str = paramString.toLowerCase();
    // The live list is emptied first; an empty query then refills it with all of allItems,
    // otherwise only matching entries are added, in allItems order.
    this.items.clear();
    if (str.length() == 0) {
      this.items.addAll(this.allItems);
    } else {
      int count = this.allItems.size();
      for (int i = 0; i < count; i++) {
        CalendarModel calendarModel = this.allItems.get(i);
        // Entries without a date are skipped when the query is not empty.
        if (calendarModel.getMusicDate() != null) {
          String musicDate = calendarModel.getMusicDate().toLowerCase();
          if (musicDate.contains(str))
            this.items.add(calendarModel); 
        } 
      } 
    } 
    // A full refresh is used because any number of rows may have changed.
    notifyDataSetChanged();
  }
  
  public final CalendarModel getItem(int position) {
    // Positions refer to the filtered list, so they match what is on screen.
    return this.items.get(position);
  }
  
  public static final class CalendarViewHolder extends RecyclerView.ViewHolder {
    private final TextView countView;
    
    private final TextView titleView;
    
    public CalendarViewHolder(View convertView) {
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
