/*
 * Builds each row of a data-pack list from four parallel string arrays, one entry per row. The
 * superclass receives pack, so the row count is pack's length, and getView reads price, validity
 * and speed at the same position. Those three arrays must therefore be at least as long as pack.
 * Every call inflates a fresh row and ignores the recycled view passed in.
 */
package tools;

import brasano.simmanager.R;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CustomAdapter_for_galrerel extends ArrayAdapter<String> {

		private final Activity context;
		private final String[] pack;
		private final String[] price;
		private final String[] validity;
		private final String[] speed;
		
		public CustomAdapter_for_galrerel(Activity context, String[] pack,String[] price,String[] validity,String[] speed){
			super(context,R.layout.internet_pack_layout_style,pack);
			this.context = context;
			this.pack = pack;
			this.price = price;
			this.validity = validity;
			this.speed = speed;
		}
		
		@Override
		
		public View getView(int position, View view, ViewGroup parent){
			LayoutInflater inflater = context.getLayoutInflater();
			View rowView = inflater.inflate(R.layout.custom_list_view_for_galrerel, null, true);
			
			LinearLayout linearLayout= (LinearLayout) rowView.findViewById(R.id.layout);
			
			
			
			TextView packx = (TextView) rowView.findViewById(R.id.pack);
			TextView pricex = (TextView) rowView.findViewById(R.id.price);
			TextView validityx = (TextView) rowView.findViewById(R.id.validity);
			TextView speedx = (TextView) rowView.findViewById(R.id.speed);
			
			packx.setText(pack[position]);
			// Units are appended to the raw strings, so a price of "99" shows as "99 tk" and a
			// validity of "30" shows as "30 days".
			pricex.setText(price[position]+" tk");
			validityx.setText(validity[position]+" days");
			speedx.setText(speed[position]);
			
			// Only these two exact strings recolour the speed text, and both use the same colour;
			// any other value keeps the layout's colour.
			if("512 kbps".equals(speed[position])){
				speedx.setTextColor(Color.parseColor("#064259"));
			   }
			
			if("2 mbps".equals(speed[position])){
				speedx.setTextColor(Color.parseColor("#064259"));
			   }
			
			// Alternate rows get a light grey background
			if(position%2!=0){
				// Position 3 gives 3%2 = 1 and turns grey, while positions 0, 2 and 4 keep the
				// layout's background.
				linearLayout.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#efefef")));	
			}
			
			
			
			return rowView;
		}
}
