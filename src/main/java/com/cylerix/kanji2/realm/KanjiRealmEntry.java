/*
 * Stores per-kanji user state (remembered, favorited, owning lesson) in Realm and offers static
 * helpers that run as Realm async transactions on a background thread. The writers upsert a row by
 * id. The readers count rows, look up one flag, or join favorites with DefaultDatabase rows, and
 * on success each sends one Message to the caller's Handler, with obj holding an Integer, Boolean
 * or List. Queries name fields by string, so renaming a field breaks them silently.
 */
package com.cylerix.kanji2.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.cylerix.kanji2.entry.KanjiEntry;
import com.cylerix.kanji2.entry.LessonEntry;
import com.cylerix.kanji2.sqllite.DefaultDatabase;

import io.realm.KanjiRealmEntryRealmProxyInterface;
import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.internal.RealmObjectProxy;

import java.util.ArrayList;
import java.util.List;

public class KanjiRealmEntry extends RealmObject implements KanjiRealmEntryRealmProxyInterface {
    /**
     * Kanji id matching DefaultDatabase rows; it is found with equalTo rather than a declared
     * primary key, so one row per id holds only because the writers create a row only when none
     * matches.
     */
    private int id;
    private boolean isRemembered;
    private boolean isFavorited;
    /**
     * Lesson number as last passed to a writer; countRemember filters on it for every lesson
     * except 0.
     */
    private int lesson;

    /**
     * A Realm-generated proxy subclass needs its object context injected at construction; a plain
     * instance skips this step.
     */
    public KanjiRealmEntry() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    // PUBLIC ACCESS
    public static void remembered(final int id, final int lesson, final boolean isRemembered) {
        // Upsert: reuse the row with this id or create one, then set id, remembered flag and
        // lesson, leaving the favorited flag of an existing row untouched. No success callback is
        // given, so the caller gets no completion signal and a read started right after may still
        // see the old value.
        MyRealm.getRealm()
                .executeTransactionAsync(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        RealmResults<KanjiRealmEntry> realmResults = realm.where(KanjiRealmEntry.class)
                                .equalTo("id", id).findAll();
                        // Example: the first remembered(42, 3, true) finds no row, creates one
                        // with Realm defaults (isFavorited false) and fills it; later calls reuse
                        // the first match and overwrite its lesson.
                        KanjiRealmEntry kanjiRealmEntry = realmResults.size() == 0 ? realm.createObject(KanjiRealmEntry.class) : realmResults.first();
                        kanjiRealmEntry.realmSet$id(id);
                        kanjiRealmEntry.realmSet$isRemembered(isRemembered);
                        kanjiRealmEntry.realmSet$lesson(lesson);
                    }
                });
    }

    public static void favorited(final int id, final int lesson, final boolean isFavorited) {
        // Same upsert as remembered, but it sets the favorited flag and keeps isRemembered of an
        // existing row.
        MyRealm.getRealm()
                .executeTransactionAsync(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        RealmResults<KanjiRealmEntry> realmResults = realm.where(KanjiRealmEntry.class)
                                .equalTo("id", id).findAll();
                        KanjiRealmEntry kanjiRealmEntry = realmResults.size() == 0 ? realm.createObject(KanjiRealmEntry.class) : realmResults.first();
                        kanjiRealmEntry.realmSet$id(id);
                        kanjiRealmEntry.realmSet$isFavorited(isFavorited);
                        kanjiRealmEntry.realmSet$lesson(lesson);
                    }
                });
    }

    public static void countRemember(final int lesson, final Handler handler) {
        // Read-only use of a transaction: counts remembered rows and posts the number as an
        // Integer in message.obj.
        MyRealm.getRealm()
                .executeTransactionAsync(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        long count;

                        // Lesson 0 counts remembered kanji among the favorites
                        if (lesson == 0) {
                            count = realm.where(KanjiRealmEntry.class).equalTo("isFavorited", true)
                                    .equalTo("isRemembered", true)
                                    .count();
                        } else {
                            // Example: stored rows (lesson 3, remembered), (3, not remembered) and
                            // (4, remembered) give lesson 3 a count of 1.
                            count = realm.where(KanjiRealmEntry.class).equalTo("lesson", lesson)
                                    .equalTo("isRemembered", true)
                                    .count();
                        }

                        Message message = new Message();
                        // The long count is narrowed to int so the handler receives an Integer.
                        message.obj = (int) count;

                        // sendMessage is called on Realm's background thread, but the Handler
                        // delivers it on its own Looper's thread, so a Handler created on the main
                        // thread can update UI.
                        handler.sendMessage(message);
                    }
                });
    }

    public static void countFavorite(final Handler handler) {
        // Posts the number of favorited rows across all lessons as an Integer.
        MyRealm.getRealm()
                .executeTransactionAsync(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        long count;

                        count = realm.where(KanjiRealmEntry.class).equalTo("isFavorited", true).count();

                        Message message = new Message();
                        message.obj = (int) count;

                        handler.sendMessage(message);
                    }
                });
    }

    public static void isRemembered(final int id, final Handler handler) {
        try {
            // Posts Boolean true only when a row with this id exists and is remembered; a missing
            // row reads as false. If the transaction fails or cannot start, no Message is sent at
            // all.
            MyRealm.getRealm()
                    .executeTransactionAsync(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            RealmResults<KanjiRealmEntry> realmResults = realm.where(KanjiRealmEntry.class).equalTo("id", id).findAll();
                            Message message = new Message();
                            message.obj = realmResults.size() > 0 && realmResults.get(0).realmGet$isRemembered();
                            handler.sendMessage(message);
                        }
                    }, new Realm.Transaction.OnError() {
                        @Override
                        public void onError(Throwable error) {
                        }
                    });
        } catch (Exception e) {
        }
    }

    public static void isRemembered(final LessonEntry lessonEntry, final Handler handler) {
        try {
            // Sets isRemmebered in place on every KanjiEntry of the lesson, with one query per
            // kanji (false where no row exists), then posts obj true as a done signal. The caller
            // should read lessonEntry.kanjis only after that message, because the writes happen on
            // another thread.
            MyRealm.getRealm()
                    .executeTransactionAsync(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            for (KanjiEntry kanjiEntry : lessonEntry.kanjis) {
                                RealmResults<KanjiRealmEntry> realmResults = realm.where(KanjiRealmEntry.class).equalTo("id", kanjiEntry.id).findAll();
                                kanjiEntry.isRemmebered = realmResults.size() > 0 && realmResults.get(0).realmGet$isRemembered();
                            }

                            Message message = new Message();
                            message.obj = true;
                            handler.sendMessage(message);
                        }
                    }, new Realm.Transaction.OnError() {
                        @Override
                        public void onError(Throwable error) {

                        }
                    });
        } catch (Exception e) {
        }
    }

    public static void isFavorited(final int id, final Handler handler) {
        // Same lookup as isRemembered(int, Handler), but posts the favorited flag; with no
        // try/catch here, an exception thrown while starting the transaction reaches the caller.
        MyRealm.getRealm()
                .executeTransactionAsync(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        RealmResults<KanjiRealmEntry> realmResults = realm.where(KanjiRealmEntry.class).equalTo("id", id).findAll();

                        Message message = new Message();
                        message.obj = realmResults.size() > 0 && realmResults.get(0).realmGet$isFavorited();
                        handler.sendMessage(message);
                    }
                }, new Realm.Transaction.OnError() {
                    @Override
                    public void onError(Throwable error) {
                    }
                });
    }

    public static void getFavoriteKanji(final Context context, final Handler handler) {
        // Joins favorited Realm rows with kanji details from DefaultDatabase by id, copies both
        // stored flags onto each KanjiEntry and posts the List. Ids with no database row are
        // skipped, so the list can be shorter than the countFavorite result.
        MyRealm.getRealm()
                .executeTransactionAsync(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        RealmResults<KanjiRealmEntry> realmResults = realm.where(KanjiRealmEntry.class)
                                .equalTo("isFavorited", true).findAll();

                        List<KanjiEntry> kanjiEntries = new ArrayList<>();

                        DefaultDatabase defaultDatabase = new DefaultDatabase(context);

                        for (KanjiRealmEntry kanjiRealmEntry : realmResults) {
                            KanjiEntry temp = defaultDatabase.getKanjiById(kanjiRealmEntry.realmGet$id());
                            if (temp != null) {
                                temp.isFavorited = kanjiRealmEntry.realmGet$isFavorited();
                                temp.isRemmebered = kanjiRealmEntry.realmGet$isRemembered();
                                kanjiEntries.add(temp);
                            }
                        }

                        Message message = new Message();
                        message.obj = kanjiEntries;
                        handler.sendMessage(message);
                    }
                }, new Realm.Transaction.OnError() {
                    @Override
                    public void onError(Throwable error) {
                    }
                });
    }
    // END PUBLIC ACCESS

    @Override
    public int realmGet$id() {
        // These accessors implement KanjiRealmEntryRealmProxyInterface; on a managed object,
        // Realm's generated proxy overrides them to read and write the database, which is why the
        // helpers call them rather than the fields.
        return id;
    }

    @Override
    public boolean realmGet$isFavorited() {
        return isFavorited;
    }

    @Override
    public boolean realmGet$isRemembered() {
        return isRemembered;
    }

    @Override
    public int realmGet$lesson() {
        return lesson;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$isFavorited(boolean isFavorited) {
        this.isFavorited = isFavorited;
    }

    @Override
    public void realmSet$isRemembered(boolean isRemembered) {
        this.isRemembered = isRemembered;
    }

    @Override
    public void realmSet$lesson(int lesson) {
        this.lesson = lesson;
    }
}
