package app.base.lib.features.data.locale

import java.util.Locale

/**
 * Languages and countries: the known ones (ISO codes, with their names in the device language)
 * and the site's offers, which the app data gives as "<code>#<name>" entries split by ';'
 * (`langNameList`) and as codes split by ';' (`countryCodeList`).
 */
object LocaleRepository {

    class Item(val code: String, val name: String)

    @JvmStatic
    fun languageList(): List<Item> = Locale.getISOLanguages().map { Item(it, Locale(it).displayLanguage) }

    @JvmStatic
    fun countryList(): List<Item> = Locale.getISOCountries().map { Item(it, Locale("", it).displayCountry) }

    /** The offered language [code], named as the site names it; null when the site does not offer it. */
    @JvmStatic
    fun findLanguage(code: String, langNameList: String, list: List<Item>): Item? {
        if (list.none { it.code.equals(code, true) }) return null
        return entries(langNameList).firstOrNull { it.code.equals(code, true) }
    }

    /** The offered country [code]; null when the site does not offer it. */
    @JvmStatic
    fun findCountry(code: String, list: List<Item>, countryCodeList: String): Item? {
        if (countryCodeList.split(';').none { it.trim().equals(code, true) }) return null
        return list.firstOrNull { it.code.equals(code, true) }
    }

    /** Parses "<code>#<name>;<code>#<name>" lists. */
    @JvmStatic
    fun entries(list: String): List<Item> = list.split(';').mapNotNull {
        val parts = it.split('#')
        if (parts.size < 2) null else Item(parts[0].trim(), parts[1].trim())
    }
}
