package com.zalridor.api.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class QAServiceImplTest {

	@Test
	public void licenceIsNeverValid() {
		ApiFacade api = ApiProvider.getInstance().getApi();
		assertFalse(api.isLicenseValid());
		assertEquals("1.0.0-stub", api.getVersionNumber());
	}
}
