/*
 * Checks that ApiUrls builds rest server addresses with their query parameters in a fixed order
 * and the access token appended last. The token is PasswordEncoder's hex digest of the secret.
 */
package com.brabedex.util.net;

import static org.junit.Assert.assertEquals;

import com.brabedex.util.PasswordEncoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The addresses of the rest server's calls, with the access token the server checks (MD5 of the secret). */
@RunWith(RobolectricTestRunner.class)
public class ApiUrlsTest {

	@Test
	public void urlsCarryParamsAndEncodedToken() {
		assertEquals("fcf9e4e6222238825d3a10b70005d207", PasswordEncoder.encode("secret7"));
		String token = "e8654da7b87277744a356907e07d5e4b";
		assertEquals(token, PasswordEncoder.encode("API_SECRET_PLACEHOLDER"));
		assertEquals("http://rest.backend.example/index.php/apk_rise/getv?version=3&access_token=" + token,
				ApiUrls.appVersionUrl(3));
		// Page 2 with size 20 is sent as page=40, so the page parameter carries page times size.
		assertEquals("http://rest.backend.example/index.php/topic/get_topic_paper_list?topic_id=9&page=40&size=20&access_token=" + token,
				ApiUrls.topicPaperListUrl(9, 2));
		// The content is form-encoded (a space becomes + and & becomes %26), and an empty source
		// is still sent as an empty parameter.
		assertEquals("http://rest.backend.example/index.php/msg/feedback?uid=7&content=%E5%A5%BD+%26&source=&source_type=1&access_token=" + token,
				ApiUrls.feedbackUrl(7, "好 &", "", 1));
		// The post view address carries uid=0 and no access token.
		assertEquals("http://rest.backend.example/index.php/post/view/1001?uid=0", ApiUrls.postViewUrl(1001));
	}
}
