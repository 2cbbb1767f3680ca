/*
 * Implements many small interfaces in one class whose construct and toString results depend on an
 * integer kind, while most other callbacks do nothing or return fixed answers. get picks a Gson
 * ObjectConstructor for a TypeToken in a fixed order: enum sets and EnumMap first, then the type's
 * own no-argument constructor, then a default collection or map factory chosen by interface. If
 * none of these applies, it returns an error factory for interfaces and abstract classes or a
 * fallback factory built from the raw class. checkInstantiable supplies the error text for that
 * last step.
 */
package app.billing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Path;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;
import android.view.View;

import androidx.lifecycle.SavedStateHandlesVM;
import androidx.lifecycle.ViewModel;

import app.db.dao.HistoryEntry;

import buffer.InputBuffer;

import codec.CodecSelector;

import collections.CollectionFactory;

import config.ConfigListener;

import connection.Connection;
import connection.ConnectionCallback;
import connection.ConnectionObserver;

import com.google.gson.internal.ObjectConstructor;
import com.google.gson.reflect.TypeToken;

import construction.AccessFilters;

import containers.ContainerFactory;

import decoder.DecoderInput;

import errors.ErrorFactory;

import extras.CreationExtras;

import format.FormatInfo;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ConcurrentNavigableMap;

import kotlin.reflect.KClass;

import legacyview.LegacyViewHelper;

import mapping.MapFactory;

import modules.SelectionResult;
import modules.VersionPolicy;

import monitor.Monitor;

import provider.ConfigProvider;

import records.RecordHelper;

import reflection.ReflectionHelper;

import shared.ObjectFactory;

import stream.SampleSource;

import transition.Transition;

import versions.VersionListener;
import versions.VersionSource;

import viewcompat.ViewTagHolder;

import viewmodel.ViewModelFactory;

public final class ConstructorFactory implements VersionPolicy, ViewModelFactory, Monitor, CodecSelector,
        ConfigProvider, ConnectionCallback, ConnectionObserver, ConfigListener, SampleSource, ObjectConstructor,
        VersionListener {
    public static volatile ConstructorFactory instance;
    // selects which behaviour this shared implementation provides
    public final int kind;

    /**
     * Kinds 16 and 17 change construct and kind 19 changes toString. Any other kind, including 14
     * from the View constructor, gets the TreeMap and Object.toString defaults.
     */
    public ConstructorFactory(int kind) {
        this.kind = kind;
    }

    /**
     * Builds a view helper chosen by API level and passes it 16; this factory does not keep the
     * helper.
     */
    public ConstructorFactory(View view) {
        kind = 14;
        if (Build.VERSION.SDK_INT >= 30) {
            new ViewTagHolder(view, 16).view = view;
        } else {
            new LegacyViewHelper(view, 16);
        }
    }

    /**
     * Returns why the given class can't be instantiated, or null if it can.
     */
    public static String checkInstantiable(Class type) {
        // Interfaces also report the abstract modifier, so the interface test has to come first or
        // they would get the abstract-class message.
        int modifiers = type.getModifiers();
        if (Modifier.isInterface(modifiers)) {
            return "Interfaces can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Interface name: "
                    .concat(type.getName());
        }
        if (Modifier.isAbstract(modifiers)) {
            return "Abstract classes can't be instantiated! Adjust the R8 configuration or register an InstanceCreator or a TypeAdapter for this type. Class name: "
                    + type.getName() + "\nSee "
                    + "https://github.com/google/gson/blob/main/Troubleshooting.md#".concat("r8-abstract-class");
        }
        // Null only means the modifiers allow instantiation; whether a usable constructor exists
        // is not checked here.
        return null;
    }

    /**
     * Gives one straight segment, for example from (0,0) to (10,5), with no closing line back to
     * the start.
     */
    public static Path createLinePath(float startX, float startY, float endX, float endY) {
        Path path = new Path();
        path.moveTo(startX, startY);
        path.lineTo(endX, endY);
        return path;
    }

    @Override
    public Object construct() {
        // Matches the kinds chosen in get: 16 for sorted sets, 17 for other collections, and 18
        // for sorted maps, which falls to the TreeMap default.
        switch (kind) {
            case 16:
                return new TreeSet<>();
            case 17:
                return new ArrayList<>();
            default:
                return new TreeMap<>();
        }
    }

    @Override
    public void onOpened(Connection connection) {}

    @Override
    public void onResourceReady(Bitmap bitmap, Transition transition) {}

    @Override
    public ViewModel create(Class modelClass) {
        // Every call throws, so the single-class overload cannot be used on this factory; the
        // KClass overload returns a SavedStateHandlesVM instead.
        throw new UnsupportedOperationException("`Factory.create(String, CreationExtras)` is not implemented. You may need to override the method and provide a custom implementation. Note that using `Factory.create(String)` is not supported and considered an error.");
    }

    @Override
    public MediaCodecInfo getCodecInfoAt(int index) {
        return MediaCodecList.getCodecInfoAt(index);
    }

    @Override
    public void onEvent(int code, Serializable payload) {}

    @Override
    public ViewModel create(Class modelClass, CreationExtras extras) {
        // create(Class) always throws, so the throw below is never reached.
        create(modelClass);
        throw null;
    }

    @Override
    public SelectionResult selectModule(Context context, String moduleId, VersionSource versions) {
        // The remote version wins: when it is nonzero, selection is 1 and the local version is
        // never queried. Otherwise a nonzero local version gives -1, and when both are zero the
        // result keeps its default selection. For example, remote 0 and local 3 give selection -1
        // with localVersion 3.
        SelectionResult result = new SelectionResult();
        if ((result.remoteVersion = versions.getRemoteVersion(context, moduleId, true)) != 0) {
            result.selection = 1;
            return result;
        }
        if ((result.localVersion = versions.getLocalVersion(context, moduleId)) != 0) {
            result.selection = -1;
        }
        return result;
    }

    @Override
    public void accept(Object value) {}

    @Override
    public void write(DecoderInput input, FormatInfo formatInfo) {}

    @Override
    public int readData(HistoryEntry entry, InputBuffer buffer, int flags) {
        // Ignores its arguments and the buffer contents, always setting flags to 4 and returning
        // -4.
        buffer.flags = 4;
        return -4;
    }

    @Override
    public void onClosed(Connection connection) {
        // Closing releases the connection, while onOpened does nothing.
        connection.release();
    }

    @Override
    public ViewModel create(KClass modelClass, CreationExtras extras) {
        return new SavedStateHandlesVM();
    }

    @Override
    public boolean isFeatureSupported(String feature, MediaCodecInfo.CodecCapabilities capabilities) {
        return false;
    }

    @Override
    public int getCodecCount() {
        return MediaCodecList.getCodecCount();
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void onStart() {}

    @Override
    public File getFile(DecoderInput input) {
        return null;
    }

    @Override
    public boolean isFeatureRequired(String feature, String mimeType, MediaCodecInfo.CodecCapabilities capabilities) {
        // True only for that exact pair: secure-playback with video/hevc gives false, and a null
        // feature also gives false because equals is called on the literal.
        return "secure-playback".equals(feature) && "video/avc".equals(mimeType);
    }

    @Override
    public void onStop() {}

    @Override
    public int skipData(long positionUs) {
        return 0;
    }

    @Override
    public String toString() {
        // Kind 19 prints as an empty map, and every other kind uses the identity-based
        // Object.toString.
        switch (kind) {
            case 19:
                return Collections.EMPTY_MAP.toString();
            default:
                return super.toString();
        }
    }

    @Override
    public boolean isRequired() {
        return false;
    }

    @Override
    public void maybeThrowError() {}

    /**
     * Picks a factory that creates instances of the given type.
     */
    public ObjectConstructor get(TypeToken typeToken) {
        Map map = Collections.EMPTY_MAP;
        Type type = typeToken.getType();
        if (map.get(type) != null) {
            throw new ClassCastException();
        }
        Class rawType = typeToken.getRawType();
        if (map.get(rawType) != null) {
            throw new ClassCastException();
        }
        // Enum sets and the exact EnumMap class are handled before any constructor lookup, using
        // the full generic type rather than the raw class. An EnumMap subclass fails the == test
        // and falls through.
        boolean assignableFrom = EnumSet.class.isAssignableFrom(rawType);
        ObjectConstructor factory = null;
        ObjectConstructor specialFactory;
        if (assignableFrom) {
            specialFactory = new ObjectFactory(type, 25);
        } else if (rawType == EnumMap.class) {
            specialFactory = new MapFactory(type, 24);
        } else {
            specialFactory = null;
        }
        if (specialFactory != null) {
            return specialFactory;
        }
        List filters = Collections.EMPTY_LIST;
        AccessFilters.check();
        ObjectConstructor defaultConstructorFactory = null;
        // Abstract classes and interfaces skip the constructor search and go straight to the
        // collection and map defaults.
        if (!Modifier.isAbstract(rawType.getModifiers())) {
            Constructor declaredConstructor = null;
            try {
                // getDeclaredConstructor finds a no-argument constructor of any visibility. When
                // there is none, the value stays null and the later branches decide.
                declaredConstructor = rawType.getDeclaredConstructor();
            } catch (NoSuchMethodException e) {
                // no no-args constructor to use
            }
            if (declaredConstructor != null) {
                RecordHelper recordHelper = ReflectionHelper.recordHelper;
                String failure;
                try {
                    // A failure to make the constructor accessible becomes an ErrorFactory that
                    // carries the message, so get itself still returns normally.
                    declaredConstructor.setAccessible(true);
                    failure = null;
                } catch (Exception e) {
                    failure = "Failed making constructor '" + ReflectionHelper.constructorToString(declaredConstructor)
                            + "' accessible; either increase its visibility or write a custom InstanceCreator or TypeAdapter for its declaring type: "
                            + e.getMessage() + ReflectionHelper.accessFailureHint(e);
                }
                if (failure != null) {
                    defaultConstructorFactory = new ErrorFactory(failure, 2);
                } else {
                    defaultConstructorFactory = new ObjectFactory(declaredConstructor, 26);
                }
            }
        }
        // A concrete class with its own no-argument constructor, such as an ArrayList subclass,
        // uses it here before any interface-based default is considered.
        if (defaultConstructorFactory != null) {
            return defaultConstructorFactory;
        }
        if (Collection.class.isAssignableFrom(rawType)) {
            // Narrower interfaces are tested first because SortedSet is also a Set. For example,
            // the List interface reaches the last branch, where kind 17 builds an ArrayList, while
            // NavigableSet gets kind 16 and a TreeSet.
            if (SortedSet.class.isAssignableFrom(rawType)) {
                factory = new ConstructorFactory(16);
            } else if (Set.class.isAssignableFrom(rawType)) {
                factory = new CollectionFactory(17);
            } else if (Queue.class.isAssignableFrom(rawType)) {
                factory = new ContainerFactory(17);
            } else {
                factory = new ConstructorFactory(17);
            }
        } else if (Map.class.isAssignableFrom(rawType)) {
            // ConcurrentNavigableMap is also a ConcurrentMap and a SortedMap, so it must be tested
            // before both. SortedMap then gets kind 18, whose construct gives a TreeMap.
            if (ConcurrentNavigableMap.class.isAssignableFrom(rawType)) {
                factory = new CollectionFactory(18);
            } else if (ConcurrentMap.class.isAssignableFrom(rawType)) {
                factory = new ContainerFactory(18);
            } else if (SortedMap.class.isAssignableFrom(rawType)) {
                factory = new ConstructorFactory(18);
            } else if (type instanceof ParameterizedType
                    && !String.class.isAssignableFrom(
                            TypeToken.get(((ParameterizedType) type).getActualTypeArguments()[0]).getRawType())) {
                // maps whose keys are not strings
                factory = new CollectionFactory(19);
            } else {
                // Raw maps without type arguments and maps with String keys end here, for example
                // Map<String, Integer>; Map<Integer, String> took the branch above.
                factory = new ContainerFactory(19);
            }
        }
        // Factory stays null only when the raw type is neither a Collection nor a Map.
        if (factory != null) {
            return factory;
        }
        // Reached by interfaces and abstract classes that are not collections or maps. For
        // example, Runnable gets the interface message inside an ErrorFactory.
        String message = checkInstantiable(rawType);
        if (message != null) {
            return new ErrorFactory(message, 1);
        }
        // A concrete type without a no-argument constructor falls back to this factory, built from
        // the raw class.
        return new MapFactory(rawType, 23);
    }
}
