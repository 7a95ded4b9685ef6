/*
 * Round-trips three models and compares a field or two of each afterwards: DialogContentModel and
 * ResponseModel through one Parcel, and TeamScoreModel with a nested row through Java
 * serialization. It runs under Robolectric's runner, which supplies the Parcel the test obtains.
 */
package com.talbevia.treasure;

import android.os.Parcel;

import com.talbevia.treasure.model.DialogContentModel;
import com.talbevia.treasure.model.challenge.ResponseModel;
import com.talbevia.treasure.model.challenge.TeamScoreModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The models that screens hand on keep their fields through a Parcel and through serialization. */
@RunWith(RobolectricTestRunner.class)
public class ParcelTest {

    @Test
    public void modelsKeepTheirFieldsWhenParcelledOrSerialized() throws Exception {
        DialogContentModel dialog = new DialogContentModel();
        dialog.setDialogContentText("Are you sure?");
        dialog.setChallengeType(4);
        // Both models go into the same parcel, so they must be read back in the order they were
        // written.
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(dialog, 0);
        ResponseModel response = new ResponseModel();
        response.setGameOverStatus(true);
        response.setGameScore("120");
        parcel.writeParcelable(response, 0);
        // Rewinds to the start; reading from the end of the written data would find nothing.
        parcel.setDataPosition(0);
        dialog = parcel.readParcelable(DialogContentModel.class.getClassLoader());
        assertEquals("Are you sure?", dialog.getDialogContentText());
        assertEquals(4, dialog.getChallengeType());
        response = parcel.readParcelable(ResponseModel.class.getClassLoader());
        assertTrue(response.isGameOverStatus());
        assertEquals("120", response.getGameScore());

        TeamScoreModel scores = new TeamScoreModel();
        TeamScoreModel.ResponseBean row = new TeamScoreModel.ResponseBean();
        row.setTeamName("Foxes");
        scores.setResponse(Collections.singletonList(row));
        // Java serialization needs TeamScoreModel and its ResponseBean rows to be serializable;
        // the round trip yields a new object whose first row must keep the team name.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new ObjectOutputStream(bytes).writeObject(scores);
        scores = (TeamScoreModel) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals("Foxes", scores.getResponse().get(0).getTeamName());
    }
}
