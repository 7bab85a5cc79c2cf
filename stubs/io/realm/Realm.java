/*
 * Stand-in for Realm (io.realm), whose builds need a native core with no JVM build: a small object
 * store keeping each configuration's objects in a file of that name in the app's files folder,
 * loaded on first use and saved when a transaction ends.
 */
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.*;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Realm {
    private static Context context;
    private static RealmConfiguration defaultConfiguration;
    // Async transactions run one after another on one background worker.
    private static final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final RealmConfiguration config;

    private Realm(RealmConfiguration config) {
        this.config = config;
    }

    public static void init(Context c) {
        context = c.getApplicationContext();
    }

    public static void setDefaultConfiguration(RealmConfiguration config) {
        defaultConfiguration = config;
    }

    /**
     * Gives a new instance on every call and nothing needs closing, unlike Realm, which hands out
     * reference-counted instances tied to the calling thread.
     */
    public static Realm getInstance(RealmConfiguration config) {
        return new Realm(config);
    }

    public static Realm getDefaultInstance() {
        return new Realm(defaultConfiguration);
    }

    /**
     * Copies the matching objects when called, so later writes show in neither the query nor its
     * results, unlike Realm, whose results update live.
     */
    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        List<E> found = new ArrayList<>();
        synchronized (config) {
            for (RealmObject o : objects()) if (clazz.isInstance(o)) found.add(clazz.cast(o));
        }
        return new RealmQuery<>(clazz, found);
    }

    /**
     * Adds the object whenever called, unlike Realm, which throws outside a write transaction.
     */
    public <E extends RealmObject> E createObject(Class<E> clazz) {
        try {
            E object = clazz.getDeclaredConstructor().newInstance();
            synchronized (config) {
                objects().add(object);
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public void executeTransactionAsync(Transaction transaction) {
        executeTransactionAsync(transaction, null);
    }

    public void executeTransactionAsync(final Transaction transaction, final Transaction.OnError onError) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                final Throwable error;
                synchronized (config) {
                    try {
                        transaction.execute(Realm.this);
                        save();
                        return;
                    } catch (Throwable e) {
                        config.objects = null; // drops the changes: the file is read again
                        error = e;
                    }
                }
                if (onError == null) {
                    error.printStackTrace();
                } else {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            onError.onError(error);
                        }
                    });
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    private List<RealmObject> objects() {
        if (config.objects == null) {
            config.objects = new ArrayList<>();
            // A missing file (a fresh install), an unreadable one or another schema starts empty.
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file()))) {
                if (in.readLong() == config.schemaVersion) {
                    config.objects = (List<RealmObject>) in.readObject();
                }
            } catch (IOException | ClassNotFoundException ignored) {
            }
        }
        return config.objects;
    }

    private void save() throws IOException {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file()))) {
            out.writeLong(config.schemaVersion);
            out.writeObject(new ArrayList<>(objects()));
        }
    }

    private File file() {
        return new File(context.getFilesDir(), config.name);
    }

    public interface Transaction {
        void execute(Realm realm);

        interface OnError {
            void onError(Throwable error);
        }
    }
}
