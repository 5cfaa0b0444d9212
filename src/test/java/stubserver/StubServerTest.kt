package stubserver

import app.convert.BooleanConverter
import app.convert.EnumConverterFactory
import app.convert.FlexibleDateConverter
import app.convert.ZonedDateTimeConverter
import app.network.api.ReferenceDataApi
import app.network.api.TimeTrackingApi
import com.galtezo.troi.data.model.BillingHour
import com.galtezo.troi.data.model.ReceiptsContainer
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import java.security.MessageDigest
import java.util.Base64
import okhttp3.Credentials
import okhttp3.FormBody
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The stand-in server started in-process, called as the app calls it: through the app's Retrofit
 * interfaces and Gson set up as NetworkModule sets them up, else through OkHttp.
 */
class StubServerTest {

    private lateinit var server: StubServer

    /** The app's JSON, as NetworkModule builds it. */
    private val gson: Gson = GsonBuilder()
        .registerTypeAdapter(LocalDateTime::class.java, ZonedDateTimeConverter())
        .registerTypeAdapter(LocalDate::class.java, FlexibleDateConverter())
        .registerTypeAdapter(Boolean::class.java, BooleanConverter())
        .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE)
        .create()

    private val json = MediaType.get("application/json")

    private fun md5Hex(text: String) =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    /** The header TimeTrackingRepository makes from the login name and password. */
    private val basic = "Basic " + Base64.getEncoder().encodeToString("demo:${md5Hex("demo-password")}".toByteArray())

    private fun client(authorization: String?) = OkHttpClient.Builder().addInterceptor { chain ->
        chain.proceed(chain.request().newBuilder().apply { authorization?.let { header("Authorization", it) } }.build())
    }.build()

    private fun <T> api(type: Class<T>, authorization: String?): T = Retrofit.Builder()
        .client(client(authorization))
        .baseUrl(server.url + "/api/")
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addConverterFactory(EnumConverterFactory())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
        .create(type)

    @Before
    fun setUp() {
        server = StubServer.start().trustInThisJvm()
    }

    @After
    fun tearDown() {
        server.close()
    }

    @Test
    fun postedBookingIsReadBackAndDeleted() {
        val http = client(basic)
        val day = LocalDate.now(org.threeten.bp.ZoneOffset.UTC).minusDays(3)
        val booking = """{"Date":"$day","Quantity":2.75,"Remark":"Stand-in test","IsBillable":true,"Path":"/billings/hours/null",
            |"Client":{"ClientId":1,"Path":"/clients/1"},"Employee":{"UserId":7,"Path":"/employees/7"},
            |"CalculationPosition":{"Id":1002,"Path":"/calculationPositions/1002","IsFavorite":false}}""".trimMargin()
        val posted = http.newCall(Request.Builder().url(server.url + "/api/v2/rest/billings/hours")
            .post(RequestBody.create(json, booking)).build()).execute()
        assertEquals(200, posted.code())

        val query = "/api/v2/rest/billings/hours?employeeId=7&startDate=${day.toString().replace("-", "")}&endDate=${day.toString().replace("-", "")}"
        fun readBack(): List<BillingHour> = http.newCall(Request.Builder().url(server.url + query).build()).execute().body()!!.string()
            .let { gson.fromJson(it, object : TypeToken<List<BillingHour>>() {}.type) }
        val stored = readBack().single { it.remark == "Stand-in test" }
        assertEquals(2.75, stored.billedHours, 0.0)
        assertEquals(day, stored.date)
        assertEquals(1002, stored.calculationPosition.id)
        assertEquals("Northwind Traders / P-0010 / Website relaunch / Implementation", stored.displayPath)

        http.newCall(Request.Builder().url(server.url + "/api/v2/rest/billings/hours/${stored.id}").delete().build()).execute()
        assertTrue(readBack().none { it.remark == "Stand-in test" })
    }

    @Test
    fun basicHeaderOpensTheApiAndItsAbsenceIsAnswered401() {
        val user = api(TimeTrackingApi::class.java, basic).getCurrentUser().blockingGet()
        assertEquals("Dana", user.firstName)
        assertEquals(40.0, user.weeklyWorkingHours, 0.0)
        val favourites = api(ReferenceDataApi::class.java, basic).loadFavorites().blockingGet()
        assertEquals(listOf(1001, 1101), favourites.map { it.id })

        val refused = try {
            api(TimeTrackingApi::class.java, null).getCurrentUser().blockingGet()
            null
        } catch (e: HttpException) {
            e.code()
        }
        assertEquals(401, refused)
    }

    @Test
    fun tokenFromTheSignInServiceOpensV3() {
        val receipts = Request.Builder().url(server.url + "/api/v3/rest/bookingReceipt?page=1&pageSize=25").build()
        assertEquals(401, client(basic).newCall(receipts).execute().code())

        val token = client(Credentials.basic("stub-app", "stub-secret")).newCall(
            Request.Builder().url(server.url + "/oauth/v2/token").post(
                FormBody.Builder().add("grant_type", "password").add("username", "demo")
                    .add("password", "demo-password").add("responseType", "code").build()
            ).build()
        ).execute().body()!!.string()
        val accessToken = gson.fromJson(token, Map::class.java)["access_token"] as String

        val answer = client("Bearer $accessToken").newCall(receipts).execute()
        assertEquals(200, answer.code())
        assertEquals(0, gson.fromJson(answer.body()!!.string(), ReceiptsContainer::class.java).totalElements)
    }
}
