package com.dorromex.practicalmuslim.nearby_places;

import com.google.api.client.util.Key;

import java.io.Serializable;

/**
 * One place in the Places web service's answers. A nearby search fills its address as vicinity,
 * a details request as formatted_address, with the phone number.
 */
public class Place implements Serializable {

	@Key("place_id")
	public String id;

	@Key
	public String name;

	@Key
	public String vicinity;

	@Key("formatted_address")
	public String formattedAddress;

	@Key("formatted_phone_number")
	public String formattedPhone;

	public String toString() {
		String text = name + "\n" + (formattedAddress != null ? formattedAddress : vicinity);
		return formattedPhone != null ? text + "\n" + formattedPhone : text;
	}
}
