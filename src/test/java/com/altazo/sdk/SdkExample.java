/*
 * Runs the SDK end to end against an in-process REST stub. It starts the stub on a free port and
 * points the SDK singleton at it. It then creates an album and reads it back by the id that the
 * create callback captured. Last, it tries to attach a note to that album and prints the resulting
 * status, the exception message and how many notes the stub holds. Each call finishes and its
 * callback is delivered on the Robolectric main looper before the next call starts, so a later
 * step can use a value that an earlier callback wrote.
 */
package com.altazo.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.api.common.AlbumApi;
import com.altazo.sdk.api.common.NoteApi;
import com.altazo.sdk.enums.ClassNameApiMap;
import com.altazo.sdk.interfaces.IOnFinished;
import com.altazo.sdk.responses.AlbumFullResponse;
import com.altazo.sdk.responses.AlbumResponse;
import com.altazo.sdk.responses.NoteFullResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import stub.rest.RestStub;

/**
 * The README's example: the SDK used as a library against the REST stub backend.
 * Run: mvn -q -o test -Dtest=SdkExample
 */
@RunWith(RobolectricTestRunner.class)
public class SdkExample {

    /** Runs a call off the main thread, then lets the main looper deliver its callback. */
    private static void run(AltazoApiCall<?> call) throws Exception {
        // Waiting on get() first means the background work has finished and its result has been
        // posted before idle() drains the main looper; in the other order the callback could still
        // be pending when run returns.
        call.execute().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void example() throws Exception {
        // Port 0 lets the stub bind any free port; baseUrl() reports the address it actually
        // bound.
        RestStub backend = new RestStub(0).start();
        Altazo altazo = Altazo.init(backend.baseUrl(), "demo-app");
        AlbumApi albums = new AlbumApi(altazo);
        // A one-element array lets the callback lambda store the new id, since a lambda can only
        // capture effectively final locals.
        long[] albumId = new long[1];

        Map<String, Object> album = new HashMap<>();
        album.put("title", "Beach trip");
        album.put("tags", Arrays.asList("sea", "sun"));
        run(albums.createAlbum(album, (IOnFinished<AlbumResponse>) (status, created, e, extras) -> {
            albumId[0] = created.getAlbumId();
            System.out.println("created:   " + status + " album " + created.getAlbumId() + " \"" + created.getTitle() + "\"");
        }));

        Map<String, Object> get = new HashMap<>();
        // This reads albumId[0] only after run has returned, so it holds the id the create
        // callback stored.
        get.put("albumId", albumId[0]);
        run(albums.getAlbum(get, (IOnFinished<AlbumFullResponse>) (status, read, e, extras) ->
                System.out.println("read back: " + status + " album " + read.getAlbumId() + " \"" + read.getTitle()
                        + "\" tags=" + read.getTags() + " visibility=" + read.getVisibility())));

        Map<String, Object> note = new HashMap<>();
        // The note map carries only the notable type and id; the callback reads e.getMessage() and
        // the stub's stored note count to show the outcome.
        note.put("notableType", ClassNameApiMap.ALBUM);
        note.put("notableId", albumId[0]);
        run(new NoteApi(altazo).createNote(note, (IOnFinished<NoteFullResponse>) (status, created, e, extras) ->
                System.out.println("refused:   " + status + " (" + e.getMessage() + "), notes stored: "
                        + backend.objects("note").size())));
        // Stops the stub and releases its port.
        backend.stop();
    }
}
