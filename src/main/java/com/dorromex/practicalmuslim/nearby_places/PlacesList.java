/*
 * Holds a places search response: a status string and a list of Place results, mapped by @Key.
 */
package com.dorromex.practicalmuslim.nearby_places;

import com.google.api.client.util.Key;

import java.io.Serializable;
import java.util.List;

public class PlacesList implements Serializable{

	@Key
	public String status;
	
	@Key
	public List<Place> results;
	
	public String toString(){
		return results.toString();
	}
}
