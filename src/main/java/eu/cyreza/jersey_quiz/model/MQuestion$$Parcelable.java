/*
 * Lets one MQuestion travel through an Android Parcel, for example inside an Intent extra. The
 * writer first puts a null marker and then each field in a fixed order. The constructor that takes
 * a Parcel reads them back in exactly that order. CREATOR is the entry point Android uses to
 * rebuild the object, and getParcel hands the rebuilt question back.
 */
package eu.cyreza.jersey_quiz.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class MQuestion$$Parcelable implements Parcelable, ParcelWrapper<eu.cyreza.jersey_quiz.model.MQuestion> {

    private eu.cyreza.jersey_quiz.model.MQuestion mQuestion$$0;

    public MQuestion$$Parcelable(eu.cyreza.jersey_quiz.model.MQuestion mQuestion$$2) {
        mQuestion$$0 = mQuestion$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        // The marker -1 tells the reading constructor to restore null without trying to read any
        // fields.
        if (mQuestion$$0 == null) {
            parcel$$0.writeInt(-1);
        } else {
            parcel$$0.writeInt(1);
            writeeu_cyreza_jersey_quiz_model_MQuestion(mQuestion$$0, parcel$$0, flags);
        }
    }

    /**
     * This order is the data format. The reader below must read the same types in the same order,
     * or values shift silently; for example, swapping answer2 and answer3 on only one side would
     * swap the two answers.
     */
    private void writeeu_cyreza_jersey_quiz_model_MQuestion(eu.cyreza.jersey_quiz.model.MQuestion mQuestion$$1, Parcel parcel$$1, int flags) {
        parcel$$1.writeString(mQuestion$$1.getCorrectAnswer());
        parcel$$1.writeInt(mQuestion$$1.getQuestionId());
        // The boolean is stored as an int, and the reader treats only 1 as true.
        parcel$$1.writeInt(mQuestion$$1.isDone() ? 1 : 0);
        parcel$$1.writeString(mQuestion$$1.getImg());
        parcel$$1.writeString(mQuestion$$1.getAnswer1());
        parcel$$1.writeInt(mQuestion$$1.getPoints());
        parcel$$1.writeString(mQuestion$$1.getAnswer3());
        parcel$$1.writeString(mQuestion$$1.getAnswer2());
        parcel$$1.writeLong(mQuestion$$1.getAnswerAt());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public eu.cyreza.jersey_quiz.model.MQuestion getParcel() {
        return mQuestion$$0;
    }

    /**
     * Android looks up a public static field named CREATOR when it unmarshals a Parcelable, so
     * this name cannot change.
     */
    public static final Creator$$1 CREATOR = new Creator$$1();

    public static final class Creator$$1 implements Parcelable.Creator<MQuestion$$Parcelable> {
        @Override
        public MQuestion$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new MQuestion$$Parcelable(parcel$$3);
        }

        @Override
        public MQuestion$$Parcelable[] newArray(int size) {
            return new MQuestion$$Parcelable[size];
        }
    }

    public MQuestion$$Parcelable(Parcel parcel$$4) {
        // Any marker other than -1 (the writer sends 1) leads into reading the fields.
        if (parcel$$4.readInt() == -1) {
            mQuestion$$0 = null;
        } else {
            mQuestion$$0 = readeu_cyreza_jersey_quiz_model_MQuestion(parcel$$4);
        }
    }

    private eu.cyreza.jersey_quiz.model.MQuestion readeu_cyreza_jersey_quiz_model_MQuestion(Parcel parcel$$5) {
        // Builds a fresh MQuestion with the no-argument constructor and fills it only through
        // setters.
        eu.cyreza.jersey_quiz.model.MQuestion mQuestion$$4 = new eu.cyreza.jersey_quiz.model.MQuestion();
        mQuestion$$4.setCorrectAnswer(parcel$$5.readString());
        mQuestion$$4.setQuestionId(parcel$$5.readInt());
        mQuestion$$4.setDone(parcel$$5.readInt() == 1);
        mQuestion$$4.setImg(parcel$$5.readString());
        mQuestion$$4.setAnswer1(parcel$$5.readString());
        mQuestion$$4.setPoints(parcel$$5.readInt());
        mQuestion$$4.setAnswer3(parcel$$5.readString());
        mQuestion$$4.setAnswer2(parcel$$5.readString());
        mQuestion$$4.setAnswerAt(parcel$$5.readLong());
        return mQuestion$$4;
    }
}
