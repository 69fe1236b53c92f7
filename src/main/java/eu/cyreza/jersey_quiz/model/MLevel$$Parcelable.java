/*
 * Writes one MLevel, or its absence, into an Android Parcel and rebuilds it from one. A leading
 * int marks null (-1) or present (1), then the fields follow in a fixed order and the questions
 * are handed to the list converter. Android recreates the wrapper through CREATOR, whose Parcel
 * constructor reads the same layout back into a new MLevel that getParcel returns.
 */
package eu.cyreza.jersey_quiz.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

/**
 * Parcelable wrapper around one MLevel, which may be null. The questions are written by
 * QuestionsListParcelConverter.
 */
public class MLevel$$Parcelable implements Parcelable, ParcelWrapper<eu.cyreza.jersey_quiz.model.MLevel> {

    /**
     * The wrapped level; null when a null level was wrapped or read back.
     */
    private eu.cyreza.jersey_quiz.model.MLevel mLevel$$0;

    public MLevel$$Parcelable(eu.cyreza.jersey_quiz.model.MLevel mLevel$$2) {
        mLevel$$0 = mLevel$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        if (mLevel$$0 == null) {
            // -1 is the marker the Parcel constructor checks; nothing else is written for a null
            // level.
            parcel$$0.writeInt(-1);
        } else {
            parcel$$0.writeInt(1);
            writeeu_cyreza_jersey_quiz_model_MLevel(mLevel$$0, parcel$$0, flags);
        }
    }

    /**
     * Field order here must match the read order below exactly.
     */
    private void writeeu_cyreza_jersey_quiz_model_MLevel(eu.cyreza.jersey_quiz.model.MLevel mLevel$$1, Parcel parcel$$1, int flags) {
        parcel$$1.writeInt(mLevel$$1.getLevelId());
        parcel$$1.writeString(mLevel$$1.getLevelName());
        parcel$$1.writeInt(mLevel$$1.getRequiredPoints());
        parcel$$1.writeString(mLevel$$1.getImg());
        // Questions go last, after the four plain fields, so on both write and read the
        // converter's data follows them.
        new eu.cyreza.jersey_quiz.realm.converter.QuestionsListParcelConverter().toParcel(mLevel$$1.getQuestions(), parcel$$1);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public eu.cyreza.jersey_quiz.model.MLevel getParcel() {
        return mLevel$$0;
    }

    /**
     * Android looks this static field up by name to recreate the wrapper from a Parcel.
     */
    public static final Creator$$0 CREATOR = new Creator$$0();

    public static final class Creator$$0 implements Parcelable.Creator<MLevel$$Parcelable> {
        @Override
        public MLevel$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new MLevel$$Parcelable(parcel$$3);
        }

        @Override
        public MLevel$$Parcelable[] newArray(int size) {
            return new MLevel$$Parcelable[size];
        }
    }

    public MLevel$$Parcelable(Parcel parcel$$4) {
        // Any value other than -1 counts as present. The marker is consumed before any field is
        // read.
        if (parcel$$4.readInt() == -1) {
            mLevel$$0 = null;
        } else {
            mLevel$$0 = readeu_cyreza_jersey_quiz_model_MLevel(parcel$$4);
        }
    }

    /**
     * Always returns a fresh unmanaged MLevel that is not attached to any Realm.
     */
    private eu.cyreza.jersey_quiz.model.MLevel readeu_cyreza_jersey_quiz_model_MLevel(Parcel parcel$$5) {
        eu.cyreza.jersey_quiz.model.MLevel mLevel$$4 = new eu.cyreza.jersey_quiz.model.MLevel();
        mLevel$$4.setLevelId(parcel$$5.readInt());
        mLevel$$4.setLevelName(parcel$$5.readString());
        mLevel$$4.setRequiredPoints(parcel$$5.readInt());
        mLevel$$4.setImg(parcel$$5.readString());
        mLevel$$4.setQuestions(new eu.cyreza.jersey_quiz.realm.converter.QuestionsListParcelConverter().fromParcel(parcel$$5));
        return mLevel$$4;
    }
}
