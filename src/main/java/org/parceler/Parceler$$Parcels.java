/*
 * Maps each class that Parcels may be asked to wrap to a factory that builds its Parcelable
 * wrapper. Both the model classes and their Realm proxy classes are listed, so an object read from
 * Realm wraps the same way as one built with new. The map is filled once in the constructor, and
 * get returns the map itself.
 */
package org.parceler;

import java.util.HashMap;
import java.util.Map;

import eu.cyreza.jersey_quiz.model.MLevel;
import eu.cyreza.jersey_quiz.model.MLevel$$Parcelable;
import eu.cyreza.jersey_quiz.model.MQuestion;
import eu.cyreza.jersey_quiz.model.MQuestion$$Parcelable;

import io.realm.MLevelRealmProxy;
import io.realm.MQuestionRealmProxy;

/**
 * Repository that Parcels loads by name. Each @Parcel class and each class its implementations
 * name (the Realm proxies) maps to the factory of the model's wrapper.
 */
public class Parceler$$Parcels implements Repository<Parcels.ParcelableFactory> {

    /**
     * Keyed by class. A lookup with a class that has no entry here finds no factory.
     */
    private final Map<Class, Parcels.ParcelableFactory> map$$0 = new HashMap<Class, Parcels.ParcelableFactory>();

    /**
     * Each proxy gets its own entry beside its model, and both map to the same kind of wrapper
     * factory.
     */
    public Parceler$$Parcels() {
        map$$0.put(MQuestion.class, new Parceler$$Parcels.MQuestion$$Parcelable$$0());
        map$$0.put(MQuestionRealmProxy.class, new Parceler$$Parcels.MQuestion$$Parcelable$$0());
        map$$0.put(MLevel.class, new Parceler$$Parcels.MLevel$$Parcelable$$0());
        map$$0.put(MLevelRealmProxy.class, new Parceler$$Parcels.MLevel$$Parcelable$$0());
    }

    public Map<Class, Parcels.ParcelableFactory> get() {
        return map$$0;
    }

    private final static class MQuestion$$Parcelable$$0 implements Parcels.ParcelableFactory<MQuestion> {
        @Override
        public MQuestion$$Parcelable buildParcelable(MQuestion input) {
            return new MQuestion$$Parcelable(input);
        }
    }

    private final static class MLevel$$Parcelable$$0 implements Parcels.ParcelableFactory<MLevel> {
        @Override
        public MLevel$$Parcelable buildParcelable(MLevel input) {
            return new MLevel$$Parcelable(input);
        }
    }
}
