/*
 * Tests the Contact screen along the route a user takes. open fills the contacts provider, sets a
 * ringing call, builds Incoming_Screen and taps its contacts button. It then builds Contact from
 * the intent that tap started. rows makes the list create its item views and reads back each name
 * and number. The tests check name order, dropping a repeated number, case-insensitive filtering
 * and opening Contact_Detail from a filtered row.
 */
package com.mellalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** Opens Contact as the ringing call screen's contacts button does. */
    private Contact open() {
        // Bob and Bobby share 5550004, and only Bob, the first of the two in name order, is
        // expected in the list.
        ContactsProvider.install("Zed", "5550001", "Amy", "5550002", "Sam", "5550003", "Bob", "5550004",
                "Bobby", "5550004");
        // The ringing state is set before the call screen is built, so the screen is in its
        // ringing layout, where the contacts button is tapped.
        shadowOf(context.getSystemService(TelephonyManager.class)).setCallState(TelephonyManager.CALL_STATE_RINGING, "5550009");
        Intent ringing = new Intent().putExtra("number", "5550009");
        Incoming_Screen call = Robolectric.buildActivity(Incoming_Screen.class, ringing).setup().get();
        call.findViewById(R.id.imgcontact).performClick();
        Intent intent = shadowOf(call).getNextStartedActivity();
        assertEquals(Contact.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(Contact.class, intent).setup().get();
    }

    /** The names and numbers of the rows the list shows. */
    private static List<String> rows(Contact contacts) {
        // populateItems makes the shadow build child views from the adapter, so getChildAt can
        // read each row.
        shadowOf(contacts.listView).populateItems();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < contacts.listView.getChildCount(); i++) {
            rows.add(((TextView) contacts.listView.getChildAt(i).findViewById(R.id.txtName)).getText() + " "
                    + ((TextView) contacts.listView.getChildAt(i).findViewById(R.id.txtPhoneno)).getText());
        }
        return rows;
    }

    @Test
    public void listsPhoneEntriesSortedWithARepeatedNumberOnce() {
        assertEquals("[Amy 5550002, Bob 5550004, Sam 5550003, Zed 5550001]", rows(open()).toString());
    }

    @Test
    public void typingFiltersByNameInAnyCase() {
        Contact contacts = open();
        // "aM" is expected to match Amy and Sam, which both contain "am" in some case, and not Bob
        // or Zed.
        contacts.filterText.setText("aM");
        assertEquals("[Amy 5550002, Sam 5550003]", rows(contacts).toString());
        // An empty filter is expected to bring back all four distinct numbers.
        contacts.filterText.setText("");
        assertEquals(4, rows(contacts).size());
    }

    @Test
    public void tappingARowOpensThatContactsDetail() {
        Contact contacts = open();
        contacts.filterText.setText("Sa");
        // Rebuilds the item views after filtering, so item 0 is Sam, the only name containing
        // "Sa".
        rows(contacts);
        shadowOf(contacts.listView).performItemClick(0);
        Intent intent = shadowOf(contacts).getNextStartedActivity();
        Contact_Detail detail = Robolectric.buildActivity(Contact_Detail.class, intent).setup().get();
        assertEquals("Sam", detail.nameText.getText().toString());
        assertEquals("5550003", detail.numberText.getText().toString());
        assertEquals(60, ((android.widget.ImageView) detail.findViewById(R.id.image_view)).getDrawable().getIntrinsicWidth());
        // The back view is expected to finish Contact_Detail.
        detail.findViewById(R.id.back).performClick();
        assertTrue(detail.isFinishing());
    }
}
