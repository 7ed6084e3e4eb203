/*
 * Binds PhoneContactBean items into selectable rows of add_follow_from_phone_child_item. Each row
 * shows a contact photo read through ContactsContract, the name and a checkbox image. The
 * selection lives on the bean itself: bindView draws it and PhoneContactClickListener toggles it,
 * so the checkbox stays correct when rows are recycled.
 */
package com.brabedex.personal.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabedex.adapter.DataListAdapter;
import com.brabedex.beans.personalCenter.PhoneContactBean;
import com.brabedex.view.custom.NetworkImageView;
import com.brabedex.xingfan.star.R;
import com.brabedex.xingfan.star.WeMediaApplication;

public class PhoneContactAdapter extends DataListAdapter {

	public PhoneContactAdapter() {
		super();
	}

	private void bindView(final View view, final int position) {

		final PhoneContactBean contact = (PhoneContactBean) this.getItem(position);
		PhoneContactViewHolder holder = (PhoneContactViewHolder) view.getTag();

		// The checkbox is redrawn from the bean on every bind because a recycled row may carry
		// another contact's checkbox image.
		if (contact.isSelected()) {
			holder.checkbox.setImageResource(R.drawable.problem_default_true);
		} else {
			holder.checkbox.setImageResource(R.drawable.problem_default_false);
		}

		// A new listener is bound to this contact and holder on each bind, replacing the one left
		// from the row's previous item.
		view.setOnClickListener(new PhoneContactClickListener(this, contact, holder));

		if (contact.getPortraitUri() != null) {
			// The photo is read synchronously through the application's content resolver and
			// decoded here; contacts without a portrait URI get the default avatar.
			Bitmap bitmap = BitmapFactory.decodeStream(ContactsContract.Contacts.openContactPhotoInputStream(
					WeMediaApplication.appContext.getContentResolver(), contact.getPortraitUri()));
			holder.avatar.setImageBitmap(bitmap);
		} else {
			holder.avatar.setImageResource(R.drawable.newreg_default_avatar);
		}
		holder.name.setText(contact.getName());
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = this.getInflater().inflate(R.layout.add_follow_from_phone_child_item, null);
			PhoneContactViewHolder holder = new PhoneContactViewHolder(this);
			holder.avatar = (NetworkImageView) convertView.findViewById(R.id.invite_avatar);
			holder.avatar.setFullScreen(false);
			holder.name = (TextView) convertView.findViewById(R.id.invite_user_name);
			holder.checkbox = (ImageView) convertView.findViewById(R.id.invite_checkbox);
			convertView.setTag(holder);
		} else {
			PhoneContactViewHolder holder = (PhoneContactViewHolder) convertView.getTag();
		}
		this.bindView(convertView, position);
		return convertView;
	}

}
