package eu.cyreza.jersey_quiz;

import android.content.Intent;
import android.os.Parcel;

import eu.cyreza.jersey_quiz.realm.DBHelper;

import java.lang.reflect.Field;

/** What the tests share: a fresh store per test and the parcelling a device does to extras. */
public class TestSupport {

    /** DBHelper is a process-wide singleton; a new test's app opens its own store. */
    public static void freshStore() throws Exception {
        Field instance = DBHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Writes the Intent to a Parcel and reads it back, as a device hands it to the next screen. */
    public static Intent parcelled(Intent intent) {
        Parcel parcel = Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            Intent copy = Intent.CREATOR.createFromParcel(parcel);
            copy.setExtrasClassLoader(TestSupport.class.getClassLoader());
            return copy;
        } finally {
            parcel.recycle();
        }
    }
}
