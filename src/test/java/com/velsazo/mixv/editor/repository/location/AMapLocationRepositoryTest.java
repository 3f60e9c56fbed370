/*
 * Checks that a place search for the location sticker sends the device's GPS fix and the keyword
 * to a local MockWebServer and returns the places it answers. The list starts with an entry for
 * the keyword itself. Each test points the repository at the server through a system property,
 * grants location permissions and, where needed, simulates a fix. A search's result arrives on the
 * main looper, which is paused, so the await helper idles it until the observer has fired. A
 * server error, or having no fix at all, leaves the live data holding null.
 */
package com.velsazo.mixv.editor.repository.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.arch.lifecycle.LiveData;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/**
 * The location sticker's place search: the device fix goes to the POI server (a local one here)
 * and the places it answers come back as the list the user picks from.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AMapLocationRepositoryTest {
  private MockWebServer server;
  private Context context;

  @Before
  public void setUp() throws Exception {
    server = new MockWebServer();
    server.start();
    // The recorded request paths start with /location/, which shows that the repository builds its
    // URL from this property. The property must be set before the repository is constructed.
    System.setProperty("maps.poi.server", server.url("/location/").toString());
    context = RuntimeEnvironment.getApplication();
    // Permissions are granted in every test, so in withoutAFixNoSearchIsMade the null result comes
    // from the missing fix and not from a refused permission.
    shadowOf((Application) context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION);
  }

  @After
  public void tearDown() throws Exception {
    server.shutdown();
    // The property is cleared so that no later test picks up the URL of a server that has already
    // shut down.
    System.clearProperty("maps.poi.server");
  }

  /**
   * Enables the GPS provider and hands it one fix. Without this, the repository has no position to
   * search around.
   */
  private void deviceIsAt(double latitude, double longitude) {
    LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    Location fix = new Location(LocationManager.GPS_PROVIDER);
    fix.setLatitude(latitude);
    fix.setLongitude(longitude);
    fix.setTime(System.currentTimeMillis());
    // Robolectric keeps this as the provider's last known location and reports it to any
    // registered listeners.
    shadowOf(manager).simulateLocation(fix);
  }

  /** Runs the main looper until the live data has a value or ten seconds have passed. */
  private static <T> T await(LiveData<T> liveData, boolean[] set) throws InterruptedException {
    // The loop checks the observer's flag instead of the value, because a null value is a valid
    // outcome in two of the tests.
    long end = System.currentTimeMillis() + 10_000;
    while (!set[0] && System.currentTimeMillis() < end) {
      // In PAUSED looper mode, posted results are delivered only when the main looper is idled.
      // The sleep gives the HTTP call time to finish off the main thread.
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
    return liveData.getValue();
  }

  @Test
  public void searchListsPlacesFromTheServerAfterTheKeyword() throws Exception {
    server.enqueue(new MockResponse().setBody("{\"status\":0,\"msg\":\"ok\",\"data\":{"
        + "\"isInChina\":false,\"items\":["
        + "{\"id\":\"a\",\"name\":\"Blue Cafe\",\"lat\":52.5201,\"lng\":13.4049},"
        + "{\"id\":\"b\",\"name\":\"Cafe am Platz\",\"lat\":52.5188,\"lng\":13.4012}]}}"));
    deviceIsAt(52.52, 13.405);

    AMapLocationRepository repository = new AMapLocationRepository(context);
    LiveData<List<Poi>> pois = repository.searchPoi("cafe");
    boolean[] set = {false};
    pois.observeForever(list -> set[0] = true);
    List<Poi> list = await(pois, set);

    assertNotNull(list);
    // There are three entries: the typed keyword first, with zero coordinates, then the server's
    // two items in the order the server sent them.
    assertEquals(3, list.size());
    assertEquals(new Poi("cafe", 0.0, 0.0), list.get(0));
    assertEquals(new Poi("Blue Cafe", 52.5201, 13.4049), list.get(1));
    assertEquals(new Poi("Cafe am Platz", 52.5188, 13.4012), list.get(2));

    // Waits up to one second and returns null if no request arrived, which the next assertion
    // catches.
    RecordedRequest request = server.takeRequest(1, TimeUnit.SECONDS);
    assertNotNull(request);
    String path = request.getPath();
    assertTrue(path, path.startsWith("/location/place/around?"));
    assertTrue(path, path.contains("keyword=cafe"));
    // 52.52 and 13.405 are the coordinates given to deviceIsAt above, so they show the fix itself
    // was sent.
    assertTrue(path, path.contains("lat=52.52"));
    assertTrue(path, path.contains("lng=13.405"));
    assertTrue(path, path.contains("appkey=mixv"));
  }

  @Test
  public void serverErrorGivesNoPlaces() throws Exception {
    server.enqueue(new MockResponse().setBody("{\"status\":1,\"msg\":\"bad key\"}"));
    deviceIsAt(52.52, 13.405);

    LiveData<List<Poi>> pois = new AMapLocationRepository(context).searchPoi("cafe");
    boolean[] set = {false};
    pois.observeForever(list -> set[0] = true);

    // An answer with a nonzero status still fires the observer, but with null instead of a list.
    assertNull(await(pois, set));
    assertTrue(set[0]);
  }

  @Test
  public void withoutAFixNoSearchIsMade() throws Exception {
    LiveData<List<Poi>> pois = new AMapLocationRepository(context).searchPoi("cafe");
    boolean[] set = {false};
    pois.observeForever(list -> set[0] = true);

    assertNull(await(pois, set));
    assertTrue(set[0]);
    // A request count of zero shows the repository gives up before calling the server when there
    // is no location.
    assertEquals(0, server.getRequestCount());
  }
}
