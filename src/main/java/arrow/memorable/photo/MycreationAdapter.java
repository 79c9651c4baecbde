/*
 * Shows a list of image files, given as path strings, as thumbnails that Picasso loads and scales
 * from a screen width stored in default preferences. Selection is kept by position in a
 * SparseBooleanArray, and getView reads it to show or hide an overlay on each row. Every selection
 * change calls notifyDataSetChanged so visible rows redraw.
 */
package arrow.memorable.photo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

public class MycreationAdapter extends ArrayAdapter<String>
{

	/**
	 * Same list handed to the superclass, so removing from it changes what the adapter shows.
	 */
	List<String> DataList;
	LayoutInflater inflater;
	Context myContext;
	SharedPreferences myPref;
	private String[] filepath;
	/**
	 * Holds only true entries because deselecting deletes the key, which lets size() count the
	 * selected items.
	 */
	private SparseBooleanArray mSelectedItemsIds ;
	
	public MycreationAdapter(Context context, int resourceId, List<String> objects) 
	{
		super(context, resourceId, objects);
		
		mSelectedItemsIds = new SparseBooleanArray();
		myContext=context;
		DataList=objects;
		inflater = LayoutInflater.from(context);
		myPref = PreferenceManager.getDefaultSharedPreferences(myContext);
	}
	
	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		ViewHolder holder = null;
		// Inflate and find views once per new row; recycled rows reuse the holder stored in their
		// tag.
		if (convertView == null) 
		{
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.list_item_mycreation, null);
			holder.myImg		= convertView.findViewById(R.id.myImage);
			holder.selectedOverlay	= convertView.findViewById(R.id.myImage2);
			convertView.setTag(holder);
		} else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		Uri filepath = Uri.fromFile(new File(DataList.get(position)));
		
		// Thumbnail is half the screen width minus 3%, with a 1536:1800 aspect ratio
		int img_width =   myPref.getInt("screenWidth", 480);
		// With the default width 480: 480/2=240, 240*3/100=7, width 233, height 233*1800/1536=273.
		int fix_width = img_width/2;
		int fix_w =(fix_width*3)/100;
		final int final_width =fix_width-fix_w;
		
		
		final int img_height=(final_width*1800)/(1536);
		
		Picasso.with(myContext).load(filepath).resize(final_width, img_height).noFade().into(holder.myImg);

		
		// A position with no entry reads as false, so it is drawn unselected.
		if (mSelectedItemsIds.get(position)) 
		{
			holder.selectedOverlay.setVisibility(View.VISIBLE);
			Picasso.with(myContext).load(R.drawable.selected_bg).resize(final_width, img_height).noFade().into(holder.selectedOverlay);
		} 
		else
		{
			holder.selectedOverlay.setVisibility(View.GONE);
		}
		
		return convertView;
	}
	
	private class ViewHolder
	{
		TextView txt_detail;
		ImageView myImg,selectedOverlay;
	}
	
	@Override
	public void remove(String object)
	{
		// Also deletes the image file from storage, not only the list entry.
		DataList.remove(object);
		File  f = new File(object);
		f.delete();
		notifyDataSetChanged();
	}
	
	public List<String> getMyList()
	{
		return DataList;
	}
	
	public void toggleSelection(int position)
	{
		selectView(position, !mSelectedItemsIds.get(position));
	}


	public void removeSelection() {
		// Swaps in a new array, so a reference taken earlier from getSelectedIds keeps the old
		// selection.
		mSelectedItemsIds = new SparseBooleanArray();
		notifyDataSetChanged();
	}


	public void selectView(int position, boolean value)
	{
		if (value)
			mSelectedItemsIds.put(position, value);
		else
			mSelectedItemsIds.delete(position);
		notifyDataSetChanged();
	}


	public int getSelectedCount()
	{
		return mSelectedItemsIds.size();
	}


	public SparseBooleanArray getSelectedIds()
	{
		// Returns the live array, so changes made through it affect this adapter.
		return mSelectedItemsIds;
	}

}
