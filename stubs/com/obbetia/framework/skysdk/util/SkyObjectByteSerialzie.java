// Stand-in for the TV OS SDK (skysdk): turns the objects carried by commands into bytes and
// back, by Java serialisation. Null stays null.
package com.obbetia.framework.skysdk.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class SkyObjectByteSerialzie {
	public static byte[] toBytes(Object obj) {
		if (obj == null)
			return null;
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ObjectOutputStream oos = new ObjectOutputStream(out);
			oos.writeObject(obj);
			oos.close();
			return out.toByteArray();
		} catch (Exception e) {
			throw new IllegalArgumentException(e);
		}
	}

	@SuppressWarnings("unchecked")
	public static <T> T toObject(byte[] bytes, Class<T> clazz) {
		if (bytes == null)
			return null;
		try {
			ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes)) {
				@Override
				protected Class<?> resolveClass(java.io.ObjectStreamClass desc) throws java.io.IOException, ClassNotFoundException {
					return Class.forName(desc.getName(), false, SkyObjectByteSerialzie.class.getClassLoader());
				}
			};
			return (T) in.readObject();
		} catch (Exception e) {
			throw new IllegalArgumentException(e);
		}
	}
}
