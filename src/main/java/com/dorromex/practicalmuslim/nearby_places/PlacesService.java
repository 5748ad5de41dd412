/*
 * Builds GET requests to the Places web service. search and getPlaceDetails each append their
 * endpoint path to apiUrl and add their query parameters. get then adds the key, sends the request
 * and parses the JSON body into the class it is given. The request factory puts a JSON parser on
 * every request it builds, which parseAs needs.
 */
package com.dorromex.practicalmuslim.nearby_places;

import android.content.Context;

import com.dorromex.practicalmuslim.R;
import com.google.api.client.http.GenericUrl;
import com.google.api.client.http.HttpRequestFactory;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.JsonObjectParser;
import com.google.api.client.json.gson.GsonFactory;

import java.io.IOException;

/**
 * Asks the Places web service, at the address and with the key of the string resources
 * places_api_url and places_api_key, and parses its JSON answers.
 */
public class PlacesService {
	private final String apiUrl;
	private final String apiKey;
	private final HttpRequestFactory requestFactory = new NetHttpTransport().createRequestFactory(
			request -> request.setParser(new JsonObjectParser(GsonFactory.getDefaultInstance())));

	public PlacesService(Context context) {
		apiUrl = context.getString(R.string.places_api_url);
		apiKey = context.getString(R.string.places_api_key);
	}

	public PlacesList search(double latitude, double longitude, int radius, String type) throws IOException {
		// The path is appended straight onto apiUrl, so the configured URL must end with a slash.
		GenericUrl url = new GenericUrl(apiUrl + "nearbysearch/json");
		// Example: latitude 51.5 and longitude -0.125 give location=51.5,-0.125.
		url.put("location", latitude + "," + longitude);
		url.put("radius", radius);
		url.put("type", type);
		return get(url, PlacesList.class);
	}

	public PlaceDetails getPlaceDetails(String placeId) throws IOException {
		GenericUrl url = new GenericUrl(apiUrl + "details/json");
		url.put("place_id", placeId);
		return get(url, PlaceDetails.class);
	}

	private <T> T get(GenericUrl url, Class<T> answer) throws IOException {
		url.put("key", apiKey);
		// execute throws an IOException for a failed connection, and by default also for an HTTP
		// error status.
		return requestFactory.buildGetRequest(url).execute().parseAs(answer);
	}
}
