/*
 * Holds a place-details response: a status string plus one Place, filled through the @Key fields.
 */
package com.dorromex.practicalmuslim.nearby_places;

import com.google.api.client.util.Key;

import java.io.Serializable;

public class PlaceDetails implements Serializable{

	@Key
	public String status;
	
	@Key
	public Place result;
	
	/**
	 * Prints the place when one is present, otherwise Object's default text.
	 */
	public String toString() {
        if (result!=null) {
            return result.toString();
        }
        return super.toString();
    }
}
