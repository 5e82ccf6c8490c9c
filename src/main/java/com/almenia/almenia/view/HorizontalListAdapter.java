/*
 * Shows one row per int in the array, each inflated from horizontal_list_item, and marks the row
 * at the chosen position as selected. Rows carry no per-item data: getItem and getItemId both
 * return the position itself, and the selected flag is the only state a row gets.
 */
package com.almenia.almenia.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.almenia.almenia.R;

public class HorizontalListAdapter extends BaseAdapter {
  private Context context;    
  private int values[];
  private LayoutInflater inflater;
  /**
   * -1 matches no position, so no row is selected until a position is set.
   */
  private int selectedPosition = -1;
  
  public HorizontalListAdapter(Context context, int[] values) {   
    this.context = context;
    this.values = values;
    inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);    
  }

  /**
   * Does not call notifyDataSetChanged, so rows already on screen keep their old selected flag
   * until they are bound again.
   */
  public void setSelectedPosition(int position) {
    selectedPosition = position;
  }
  
  @Override
  public int getCount() {
    return values.length;    
  }

  @Override
  public Object getItem(int position) {
    return position;
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder holder;
    // Recycled views are reused, and only a fresh inflation creates a holder and attaches it as
    // the tag.
    if (convertView == null) {    
      holder = new ViewHolder();
      convertView = inflater.inflate(R.layout.horizontal_list_item, null);      
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();     
    }
    // Set in both branches because a recycled row may still carry the selected flag from its
    // earlier position.
    if (position == selectedPosition) {
      convertView.setSelected(true);
    } else {
      convertView.setSelected(false);
    }
             
    return convertView;
  }

  private static class ViewHolder {
   
  }
}
