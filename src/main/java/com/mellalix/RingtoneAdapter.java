/*
 * Shows RingtoneEntry rows with a tick on selected ones. setRingtones fills its list, getView
 * draws each entry's displayName and selected flag, and selectRingtone changes the flags and
 * redraws.
 */
package com.mellalix;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class RingtoneAdapter extends BaseAdapter
{
	/**
	 * The adapter keeps its own list: setRingtones copies the elements in, so later changes to the
	 * caller's list are not seen.
	 */
	private ArrayList ringtones = new ArrayList();
	private LayoutInflater inflater;
	
	public RingtoneAdapter(Context context)
	{
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public RingtoneEntry getRingtone(int i)
	{
		return (RingtoneEntry)ringtones.get(i);
	}
	
	/**
	 * Marks entry i selected and, unless reset is true, clears every other entry. Example: with
	 * entry 0 ticked, selectRingtone(2, false) leaves only entry 2 ticked. An i out of range with
	 * reset false clears them all.
	 */
	public void selectRingtone(int i, boolean reset)
	{
		//deselect all ringtones
		int j;
		for(j=0; j<ringtones.size(); j++)
		{
			// Apart from this
			if(i==j)
			{
				// The flag is flipped only when it is false, so this only ever sets it true and a
				// selected entry stays selected.
				if(((RingtoneEntry)ringtones.get(j)).selected!=true)
				{
			    	((RingtoneEntry)ringtones.get(j)).selected=!((RingtoneEntry)ringtones.get(j)).selected;
			    } 
			}
			else if(reset!=true)
			{
				((RingtoneEntry)ringtones.get(j)).selected = false;
			}
			
		}
		

		notifyDataSetChanged();
		
	}
	
	public void setRingtones(ArrayList ringtones)
	{
		// A null list throws after the clear and is swallowed, which leaves the adapter empty.
		try{
			this.ringtones.clear();
			this.ringtones.addAll(ringtones);
		}catch(Exception e){}
		

		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() 
	{
		return ringtones.size();
	}
	
	@Override
	public Object getItem(int position) 
	{
		return getRingtone(position);
	}

	@Override
	public long getItemId(int position) 
	{
		return position;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		RingtoneViewHolder viewHolder;
		
		if(convertView==null)
		{
			viewHolder = new RingtoneViewHolder(this);
			
			//Bind  our view
			convertView = inflater.inflate(R.layout.ringtones_list, null);
			
			viewHolder.nameView = (TextView)convertView.findViewById(R.id.ringname);
			viewHolder.tickView = (ImageView)convertView.findViewById(R.id.tickimage);
			
			//assign viewhodler object to view
			convertView.setTag(viewHolder);
		}
		else
		{
			//Reuse view and holder
			viewHolder = (RingtoneViewHolder) convertView.getTag();
		}
		
		try
		{
			// The visible text is displayName, and fileName is kept only as the view's tag.
			viewHolder.nameView.setText(((RingtoneEntry)ringtones.get(position)).displayName);
			viewHolder.nameView.setTag(((RingtoneEntry)ringtones.get(position)).fileName);
			
			// Both branches set the tick, so a reused row never keeps an earlier row's tick.
			// INVISIBLE, unlike GONE, keeps the tick's space.
			if(((RingtoneEntry)ringtones.get(position)).selected)
			{
				viewHolder.tickView.setVisibility(View.VISIBLE);
			}
			else
			{
				viewHolder.tickView.setVisibility(View.INVISIBLE);
			}
		}
		
		catch(Exception e){}
        
        return convertView;
	}
}
