/*
 * Exercises the profile editor. Saved details fill the fields, and the district stored in them
 * drives a lookup of municipalities and organisations. Save then asks for confirmation and posts
 * every field to user_profile before returning home. The second case checks that save is blocked
 * without a phone number and that the screen cannot be left until a save has happened.
 */
package com.rentarel.smartkrishi.home;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.Spinner;

import com.rentarel.smartkrishi.AppTest;
import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.home.profile.EditProfileActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import stub.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Editing the profile: the district's municipalities and organisations, then the save. */
public class EditProfileTest extends AppTest {

    @Test
    public void savesEachValueInItsOwnFieldAndGoesHome() {
        // phone_no is stored as JSON null, and the later check expects an empty field for it, not
        // the text null.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("details", "{\"name\":\"Ram\",\"fb_mail\":\"ram@mail.example\",\"phone_no\":null,\"district\":\"27\"}").commit();
        EditProfileActivity edit = start(EditProfileActivity.class, new Intent().putExtra("force", true));
        Spinner municipalities = edit.findViewById(R.id.spn_mun);
        // The municipality adapter and the organisation spinner appear only after the district
        // lookup replies, so both are awaited before anything is selected.
        waitFor(() -> municipalities.getAdapter() != null && edit.findViewById(R.id.spn_org).isShown());
        assertEquals("27", StubServer.requests("get_details_byDistrict").get(0).params.get("district"));
        assertEquals("", ((EditText) edit.findViewById(R.id.phone)).getText().toString());
        ((EditText) edit.findViewById(R.id.phone)).setText("9800000000");
        // Choosing position 1 instead of the default proves the posted municipality is read from
        // the selection at save time.
        municipalities.setSelection(1);
        String municipality = municipalities.getSelectedItem().toString();

        edit.findViewById(R.id.save).performClick();
        // Save asks for confirmation first; button1 is the dialog's positive button.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        waitFor(() -> !StubServer.requests("user_profile").isEmpty());
        Map<String, String> sent = StubServer.requests("user_profile").get(0).params;
        assertEquals("Ram", sent.get("name"));
        assertEquals("ram@mail.example", sent.get("mail"));
        assertEquals("9800000000", sent.get("phone_no"));
        assertEquals("27", sent.get("district"));
        assertEquals(municipality, sent.get("municipality"));
        // The test never touches the organisation spinner, so 2 is whatever it holds by default
        // from the stub's reply.
        assertEquals("2", sent.get("org"));
        waitFor(edit::isFinishing);
        nextStarted(edit, MainActivity.class);
    }

    @Test
    public void emptyPhoneIsRefusedAndLeavingWaitsForASave() {
        EditProfileActivity edit = start(EditProfileActivity.class, new Intent());
        waitFor(() -> ((Spinner) edit.findViewById(R.id.spn_districts)).getAdapter() != null);
        ((EditText) edit.findViewById(R.id.name)).setText("Ram");
        edit.findViewById(R.id.save).performClick();
        assertEquals("Invalid phone number.", ((EditText) edit.findViewById(R.id.phone)).getError().toString());
        // The assertion expects finish to leave the activity open, because no save has succeeded
        // yet.
        edit.finish();
        assertTrue(!edit.isFinishing());
    }
}
