/*
 * Checks three entity helpers on plain objects, with no server. toCondition writes only the fields
 * marked for conditions as JSON pairs, getEnums splits an enum string into KeyMap entries, and
 * getImage picks an image by type, style and size, where a null or empty style or size matches
 * any.
 */
package com.obbetia.webSDK.webservice.mediaFactory.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.obbetia.webSDK.webservice.base.KeyMap;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** BaseModel.toCondition, AttributeEnums.getEnums and Media.getImage. */
public class EntityHelpersTest {

	@Test
	public void conditionHoldsOnlyMarkedFields() {
		Media m = new Media();
		m.title = "Sea";
		m.area = "north";
		m.alias = "hidden";

		String condition = m.toCondition();

		assertTrue(condition.contains("\"title\":\"Sea\""));
		assertTrue(condition.contains("\"area\":\"north\""));
		// alias is set yet absent, so having a value does not put a field into the condition.
		assertFalse(condition.contains("alias"));
	}

	@Test
	public void enumsSplitIntoKeyValuePairs() {
		AttributeEnums e = new AttributeEnums();
		// Split on commas: "ts:TS" gives value TS, "flv" with no colon gives value flv, and the
		// empty piece after the trailing comma adds no entry, leaving 2.
		e.enums = "ts:TS,flv,";

		List<KeyMap> list = e.getEnums();

		assertEquals(2, list.size());
		assertEquals("TS", list.get(0).value);
		assertEquals("flv", list.get(1).value);
	}

	@Test
	public void imageMatchesTypeAndSizeAnyStyle() {
		Media m = new Media();
		m.images = new ArrayList<ImageUrl>();
		m.images.add(image("p", "h", "m", "poster"));
		m.images.add(image("b", "v", "b", "background"));

		// Style null matches any style; type b with size b picks the background image.
		assertEquals("background", m.getImage(ImageUrl.img_type.b.toString(), null, ImageUrl.img_size.b.toString()));
		// An empty size also matches any: the poster's size is m.
		assertEquals("poster", m.getImage("p", "h", ""));
		// No image has type p with style v, so the result is null.
		assertNull(m.getImage("p", "v", null));
	}

	private static ImageUrl image(String type, String style, String size, String url) {
		ImageUrl i = new ImageUrl();
		i.type = type;
		i.style = style;
		i.size = size;
		i.url = url;
		return i;
	}
}
