/*
 * Plain holder for a map shop's name, image id, map position and brand JSON.
 */
package it.zalvora.android.fov.map;

import org.json.JSONObject;

public class Shop {
	public String name;
	public Integer pos_x;
	public Integer pos_y;
	public JSONObject brand;
	public String image_id;

	public Shop(String name, String imageId, Integer pos_x, Integer pos_y,
			JSONObject brand) {
		// Stores the name upper-cased; a null name throws.
		this.name = name.toUpperCase();
		this.image_id = imageId;
		this.pos_x = pos_x;
		this.pos_y = pos_y;
		this.brand = brand;
	}
}
