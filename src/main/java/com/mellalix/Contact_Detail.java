/*
 * Shows one contact's name and number, taken from the "Name" and "Mobileno" extras of the
 * launching intent, under a round grey badge drawn with TextDrawable; the back row is handed to
 * BackClickListener.
 */
package com.mellalix;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Contact_Detail extends Activity {
    TextView nameText;
    TextView numberText;

    LinearLayout backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_detail);

        nameText = (TextView) findViewById(R.id.textname);
        numberText = (TextView) findViewById(R.id.textno);
        backButton = (LinearLayout) findViewById(R.id.back);

        Bundle b = getIntent().getExtras();

        if (b != null) {
            String name = (String) b.get("Name");
            nameText.setText(name);
            String number = (String) b.get("Mobileno");
            numberText.setText(number);
        }

        // The initials are read back from the name view, so without extras this works on the
        // layout's own text. Each space-separated word adds its first letter, and empty words from
        // doubled spaces are skipped: "Ann  Lee" gives "AL". Only the first letter goes on the
        // badge.
        String fullname = nameText.getText().toString();
        String words[] = fullname.split(" ");
        String initials = "";
        for (int i = 0; i < words.length; ++i) {
            if (!words[i].isEmpty()) {
                System.out.println(words[i].charAt(0));
                initials += words[i].charAt(0);
            }
        }
        com.amulyakhare.textdrawable.TextDrawable initialsDrawable = com.amulyakhare.textdrawable.TextDrawable.builder().beginConfig().width(60).height(60).endConfig().buildRound(initials.substring(0, 1), Color.GRAY);

        ImageView mImageView = (ImageView) findViewById(R.id.image_view);
        mImageView.setImageDrawable(initialsDrawable);

        backButton.setOnClickListener(new BackClickListener(Contact_Detail.this));

    }

}
