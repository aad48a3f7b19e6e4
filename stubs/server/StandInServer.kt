/*
 * STAND-IN for the document server that ApiRequest talks to, which cannot be reached here. It keeps
 * its state in memory, loaded from a JSON data file (users, organizations with their locations,
 * subdivisions, document types, folders per type, the doctype dictionary), and computes every answer
 * from that state and the request. Answers are {"data": ...}; errors have a 4xx status and
 * {"data": ..., "message": ...}. Start: main(dataFile, port) listens on 127.0.0.1:port; the app's
 * base address is then http://127.0.0.1:port/api4/v4/ (system property onepoint.api). The transport
 * is okhttp's MockWebServer, which takes the raw JSON that the app puts in its filter query.
 */
package server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import okhttp3.MultipartReader
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.io.File
import java.net.InetAddress
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID

class StandInServer(data: JsonObject, port: Int = 0) {
    private class Failure(val status: Int, val data: String, message: String) : Exception(message)

    private class Reply(val body: ByteArray, val type: String = "application/json; charset=utf-8", val status: Int = 200)

    private val users = data.getAsJsonArray("users").associate { it.asJsonObject.let { u -> u["login"].asString to u["password"].asString } }
    private val organizations = data.getAsJsonArray("organizations").map { it.asJsonObject }
    private val tokens = HashMap<String, String>()
    private val units = HashMap<String, MutableList<JsonObject>>()
    private val files = HashMap<String, ByteArray>()
    private val http = MockWebServer()

    val port: Int get() = http.port

    init {
        http.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = answer(request)
        }
        http.start(InetAddress.getByName("127.0.0.1"), port)
    }

    fun stop() = http.shutdown()

    @Synchronized
    private fun answer(request: RecordedRequest): MockResponse {
        val reply = try {
            route(request)
        } catch (failure: Failure) {
            Reply(json(JsonObject().apply { addProperty("data", failure.data); addProperty("message", failure.message) }), status = failure.status)
        }
        return MockResponse().setResponseCode(reply.status).setHeader("Content-Type", reply.type)
            .setBody(okio.Buffer().write(reply.body))
    }

    private fun route(request: RecordedRequest): Reply {
        val url = request.requestUrl!!
        val path = url.pathSegments.filter { it.isNotEmpty() }.dropWhile { it != "authenticate" && it != "organizations" }
        val method = request.method!!
        if (path == listOf("authenticate") && method == "POST") return authenticate(body(request))
        val user = tokens[request.getHeader("X-Auth-Token")] ?: throw Failure(401, "UNAUTHORIZED", "Нет доступа")
        if (path == listOf("organizations")) {
            val limit = url.queryParameter("limit")?.toInt() ?: Int.MAX_VALUE
            val offset = url.queryParameter("offset")?.toInt() ?: 0
            return data(list(organizations.drop(offset).take(limit).map { pick(it, "guid", "name") }))
        }
        val org = organizations.firstOrNull { it["guid"].asString == path.getOrNull(1) }
            ?: throw Failure(404, path.getOrElse(1) { "" }, "Организация не найдена")
        val orgUnits = units.getOrPut(org["guid"].asString) { ArrayList() }
        val rest = path.drop(2)
        return when {
            method == "GET" && rest.size == 1 && rest[0] in listOf("locations", "subdivisions", "types") ->
                data(org[rest[0]] ?: JsonArray())
            method == "GET" && rest.size == 3 && rest[0] == "types" && rest[2] == "folders" ->
                data(org.getAsJsonObject("folders")?.get(rest[1]) ?: JsonArray())
            method == "GET" && rest == listOf("dictionaries", "doctype") ->
                data(org["doctype"] ?: throw Failure(404, "doctype", "Справочник не найден"))
            method == "POST" && rest.size == 3 && rest[0] == "subdivisions" && rest[2] == "regunits" ->
                data(create(org, rest[1], orgUnits, body(request), user))
            method == "GET" && rest == listOf("regunits") -> data(filter(orgUnits, url.queryParameter("filter"), user))
            rest.size == 2 && rest[0] == "regunits" -> {
                val unit = find(orgUnits, rest[1])
                when (method) {
                    "GET" -> data(unit)
                    "PATCH" -> data(unit.apply { body(request).entrySet().filter { it.key != "guid" }.forEach { add(it.key, it.value) } })
                    "DELETE" -> data(JsonPrimitive(unit["guid"].asString).also { orgUnits.remove(unit) })
                    else -> throw Failure(405, method, "Метод не поддерживается")
                }
            }
            method == "POST" && rest.size == 4 && rest[2] == "container" && rest[3] == "files" ->
                data(upload(find(orgUnits, rest[1]), request))
            method == "GET" && rest.size == 6 && rest[2] == "container" && rest[5] == "object" -> {
                find(orgUnits, rest[1])
                Reply(files[rest[4]] ?: throw Failure(404, rest[4], "Файл не найден"), "application/pdf")
            }
            else -> throw Failure(404, url.encodedPath, "Нет такого запроса")
        }
    }

    private fun authenticate(credentials: JsonObject): Reply {
        val login = credentials["username"].text()
        if (login == null || users[login] == null || users[login] != credentials["password"].text()) {
            throw Failure(401, "AUTH FAILED", "Неверный логин или пароль")
        }
        val token = UUID.randomUUID().toString()
        tokens[token] = login
        return data(JsonPrimitive(token))
    }

    private fun create(org: JsonObject, subdivision: String, orgUnits: MutableList<JsonObject>, params: JsonObject, user: String): JsonObject {
        if (org.getAsJsonArray("subdivisions").none { it.asJsonObject["guid"].asString == subdivision }) {
            throw Failure(404, subdivision, "Подразделение не найдено")
        }
        val bc = params["bc"].text().orEmpty()
        if (bc.isNotEmpty() && orgUnits.any { it["bc"].asString == bc }) throw Failure(400, "BC:$bc", "Штрих-код уже есть")
        val unit = JsonObject()
        unit.addProperty("guid", UUID.randomUUID().toString())
        unit.addProperty("bc", bc)
        unit.add("package", params["package"] ?: JsonNull.INSTANCE)
        unit.add("attributes", params["attributes"] ?: JsonObject())
        listOf("location", "folder", "type_code").forEach { unit.add(it, params[it] ?: JsonNull.INSTANCE) }
        unit.addProperty("subdivision", subdivision)
        unit.addProperty("created_by", user)
        unit.addProperty("has_scan", false)
        orgUnits.add(unit)
        return unit
    }

    private fun filter(orgUnits: List<JsonObject>, filter: String?, user: String): JsonArray {
        val conditions = JsonParser.parseString(filter ?: "{}").asJsonObject
        val typeCode = conditions["type_code"].text()
        val attributes = conditions.getAsJsonArray("system_attributes")?.map { it.asJsonObject } ?: emptyList()
        return list(orgUnits.filter { unit ->
            (typeCode == null || unit["type_code"].text() == typeCode) &&
                attributes.all { condition ->
                    val wanted = condition["attr_val"].text()
                    val value = when (val code = condition["attr_code"].asString) {
                        "folder" -> unit["folder"]?.takeIf { it.isJsonObject }?.asJsonObject?.get("guid")?.asString
                        else -> unit[code].text()
                    }
                    condition["condition"].asString == "=" && value == if (wanted == "\$current_user") user else wanted
                }
        })
    }

    private fun upload(unit: JsonObject, request: RecordedRequest): JsonObject {
        val boundary = request.getHeader("Content-Type")?.substringAfter("boundary=", "")
            ?.takeIf { it.isNotEmpty() } ?: throw Failure(400, "NO FILE", "Ожидается multipart")
        val reader = MultipartReader(request.body, boundary)
        while (true) {
            val part = reader.nextPart() ?: throw Failure(400, "NO FILE", "Нет части file")
            val disposition = part.headers["Content-Disposition"].orEmpty()
            if (!disposition.contains("name=\"file\"")) continue
            val bytes = part.body.readByteArray()
            val fileInfo = JsonObject()
            fileInfo.addProperty("guid", UUID.randomUUID().toString())
            fileInfo.addProperty("name", disposition.substringAfter("filename=\"", "file").substringBefore('"'))
            fileInfo.addProperty("size", bytes.size)
            fileInfo.addProperty("pages_count", Regex("/Type\\s*/Page(?![a-zA-Z])").findAll(String(bytes, Charsets.ISO_8859_1)).count())
            fileInfo.addProperty("loaded", SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date()))
            files[fileInfo["guid"].asString] = bytes
            unit.add("file_info", fileInfo)
            unit.addProperty("has_scan", true)
            return fileInfo
        }
    }

    private fun find(orgUnits: List<JsonObject>, id: String): JsonObject =
        orgUnits.firstOrNull { it["guid"].asString == id } ?: orgUnits.firstOrNull { it["bc"].asString == id }
            ?: throw Failure(404, id, "Единица не найдена")

    private fun body(request: RecordedRequest): JsonObject = JsonParser.parseString(request.body.readUtf8()).asJsonObject

    // A string member, or null where it is missing or JSON null.
    private fun JsonElement?.text(): String? = this?.takeIf { !it.isJsonNull }?.asString

    private fun pick(source: JsonObject, vararg keys: String) = JsonObject().apply { keys.forEach { add(it, source[it]) } }

    private fun list(items: List<JsonElement>) = JsonArray().apply { items.forEach { add(it) } }

    private fun data(payload: JsonElement) = Reply(json(JsonObject().apply { add("data", payload) }))

    private fun json(value: JsonElement) = value.toString().toByteArray(Charsets.UTF_8)
}

fun main(args: Array<String>) {
    val data = JsonParser.parseString(File(args[0]).readText()).asJsonObject
    val server = StandInServer(data, args.getOrElse(1) { "8080" }.toInt())
    println("Server stand-in on http://127.0.0.1:${server.port}/api4/v4/")
}
