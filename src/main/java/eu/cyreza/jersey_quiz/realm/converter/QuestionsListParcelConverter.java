/*
 * Writes and reads each MQuestion of a Realm list by wrapping it in its Parcelable wrapper.
 */
package eu.cyreza.jersey_quiz.realm.converter;

import android.os.Parcel;

import eu.cyreza.jersey_quiz.model.MQuestion;

import org.parceler.Parcels;

/**
 * Parcel converter for lists of MQuestion items.
 */
public class QuestionsListParcelConverter extends RealmListParcelConverter<MQuestion> {
    @Override
    public void itemToParcel(MQuestion input, Parcel dest) {
        dest.writeParcelable(Parcels.wrap(input), 0);
    }

    @Override
    public MQuestion itemFromParcel(Parcel in) {
        // MQuestion's class loader lets readParcelable find the wrapper's CREATOR.
        return Parcels.unwrap(in.readParcelable(MQuestion.class.getClassLoader()));
    }
}
