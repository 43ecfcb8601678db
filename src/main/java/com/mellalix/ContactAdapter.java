package com.mellalix;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Keeps the full list in allContacts. Rows are drawn from filtered, which is what getCount and
 * getItem use.
 */
public class ContactAdapter extends BaseAdapter
{
	private List filtered = null;
	private ArrayList allContacts = new ArrayList();
	private LayoutInflater inflater;
	private Context context;
	
	/**
	 * Both lists are copies, so later changes to the passed list do not reach the adapter.
	 */
	public ContactAdapter(Context context, List contacts)
	{
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		filtered = new ArrayList();
        this.filtered.addAll(contacts);
        this.allContacts.addAll(contacts);

	}
	
	/**
	 * Case-insensitive substring match on name using the default locale. An empty query restores
	 * all contacts, and charText must not be null.
	 */
	public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        filtered.clear();
        if (charText.length() == 0) {
            filtered.addAll(allContacts);
        } 
        else 
        {
            for (ContactInfo wp : (ArrayList<ContactInfo>) allContacts) 
            {
                if (wp.name.toLowerCase(Locale.getDefault()).contains(charText)) 
                {
                    filtered.add(wp);
                }
            }
        }
        notifyDataSetChanged();
    } 
	
	/**
	 * Replaces allContacts and shows all of them, as an empty filter does. A null list is
	 * swallowed after the clear, which leaves the list empty.
	 */
	public void setContacts(ArrayList contacts) {
		try{
			allContacts.clear();
			allContacts.addAll(contacts);
		}catch(Exception e){}
		
		filter("");
	}
	
	@Override
	public int getCount() {
		
			return filtered.size();
	
	}
	
	@Override
	public Object getItem(int position) {
	
			return filtered.get(position);
	
	}
	
	@Override
	public long getItemId(int position) {
	
			return position;

	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	
		ContactViewHolder viewHolder;
		
			if(convertView==null)
			{	
				// Create a view holder for the contactinfo
				convertView = inflater.inflate(R.layout.contact, null);
				viewHolder = new ContactViewHolder(this);
				
				// Bind UI widgets to the holder
				viewHolder.nameView = (TextView)convertView.findViewById(R.id.txtName);
				viewHolder.phoneView = (TextView)convertView.findViewById(R.id.txtPhoneno);
				
				//assign viewhodler object to view
				convertView.setTag(viewHolder);
			}
			else
			{
				// Reuse the existing view widget and view holder
				viewHolder = (ContactViewHolder)convertView.getTag();
			}

			// Each draw removes later rows whose phone number exactly matches an earlier one,
			// keeping the first. "555 1234" and "5551234" both stay, and getCount can shrink
			// mid-layout.
			try
			{

				//just a dirty way to delete duplicate contacts
				
				List<String> dupes = new ArrayList<String>();
				for (Iterator<ContactInfo> iter = filtered.iterator(); iter.hasNext();)
				{
				    String filteredNo = iter.next().mobileNo;
				    if (dupes.contains(filteredNo))
				    {
				         iter.remove();
				         notifyDataSetChanged();
				   }
				    else
				    	dupes.add(filteredNo);
				}
				
				// A failure here, such as a position beyond the shrunken list, is swallowed, and a
				// recycled row keeps its old text.
				viewHolder.nameView.setText(((ContactInfo) filtered.get(position)).name);
				viewHolder.phoneView.setText(((ContactInfo) filtered.get(position)).mobileNo);
	
				
			}
			
			catch(Exception e){}
			
		
		return convertView;
	}
}
