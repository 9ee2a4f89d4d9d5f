/*
 * Checks the card search client that Retrofit builds from `CardSearchApi` against a MockWebServer
 * whose dispatcher answers two paths from the fixed `cards` list. `setUp` installs the dispatcher,
 * starts the server and points the client at its base URL. Each test calls the client, then reads
 * back what was sent through `takeRequest`. The dispatcher copies request values (page index, sort
 * parameters, page size) into its replies, so a check on the parsed reply also confirms the
 * request.
 */
package app.cards

import com.google.gson.JsonParser
import com.misatix.winter_orb.features.homescreen.cardsearch.cardservice.SearchParameter
import mockwebserver3.Dispatcher
import mockwebserver3.MockResponse
import mockwebserver3.MockWebServer
import mockwebserver3.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import start.DeviceTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The card search calls (jobs C2 and C3) against a card server that answers from a small card list. */
@RunWith(DeviceTestRunner::class)
@LazyApplication(LazyLoad.ON)
class CardSearchApiTest {
    /**
     * Pairs of card name and set code; a search keeps every pair whose name contains the text,
     * ignoring case, so "lightning" finds the second and third pairs.
     */
    private val cards = listOf("Llanowar Elves" to "DOM", "Lightning Bolt" to "M10", "Lightning Helix" to "RAV")
    private val server = MockWebServer()
    private lateinit var api: CardSearchApi

    @Before
    fun setUp() {
        // Routes by encoded path; any path other than the two handled gets a 404, so a request to
        // a wrong path yields a null body and the test's `!!` fails.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.url.encodedPath) {
                "/Cards/search" -> {
                    // The search is read as a JSON body; a request without a body makes `!!` throw
                    // inside the dispatcher.
                    val query = JsonParser.parseString(request.body!!.utf8()).asJsonObject
                    val text = query["searchString"].asString
                    val found = cards.filter { it.first.contains(text, ignoreCase = true) }
                    // Items are built by string interpolation, which stays valid JSON only while
                    // names and codes hold no quotes.
                    val items = found.joinToString(",") { """{"oracleName":"${it.first}","setCode":"${it.second}"}""" }
                    // The page index is copied back unchanged, so `result.pageIndex == 1` shows
                    // that the client sent 1 by default.
                    val page = query["pageIndex"].asInt
                    MockResponse(body = """{"data":{"pageIndex":$page,"totalItems":${found.size},"items":[$items]}}""")
                }
                "/Sets" -> {
                    // The set list reply puts the `sortBy` and `sortOrder` query values into the
                    // set's name, so "SetName Ascending" shows which sort the client asked for.
                    val url = request.url
                    MockResponse(
                        body = """{"data":{"itemsPerPage":${url.queryParameter("itemsPerPage")},"items":[""" +
                            """{"setName":"${url.queryParameter("sortBy")} ${url.queryParameter("sortOrder")}","setCode":"DOM"}]}}"""
                    )
                }
                else -> MockResponse(code = 404)
            }
        }
        // The server must be started before `server.url` is read for the base URL.
        server.start()
        api = Retrofit.Builder()
            .baseUrl(server.url("/"))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(CardSearchApi::class.java)
    }

    @After
    fun tearDown() = server.close()

    @Test
    fun simpleSearchSendsTheTextWithTheDefaultPagingAndReadsTheMatchingCards() {
        // Only the text is given; the page size, grouping and page index are the `SearchParameter`
        // defaults that the next checks read.
        val result = api.search(SearchParameter(searchString = "lightning")).execute().body()!!.data!!

        val sent = JsonParser.parseString(server.takeRequest().body!!.utf8()).asJsonObject
        assertEquals(20, sent["itemsPerPage"].asInt)
        assertEquals(true, sent["groupResultsByOracleName"].asBoolean)
        assertEquals(1, result.pageIndex)
        assertEquals(2, result.totalItems)
        assertEquals(listOf("Lightning Bolt", "Lightning Helix"), result.items!!.map { it.oracleName })
        assertEquals("M10", result.items!![0].setCode)
    }

    @Test
    fun setListAsksForTheFirstThousandSetsByName() {
        val sets = api.getSets().execute().body()!!.data!!

        assertEquals(1000, sets.itemsPerPage)
        assertEquals("SetName Ascending", sets.items!!.single().setName)
        // Query parameters come back as strings, hence "1" and not 1.
        assertEquals("1", server.takeRequest().url.queryParameter("pageIndex"))
    }
}
