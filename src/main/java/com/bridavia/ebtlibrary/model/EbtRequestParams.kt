package com.bridavia.ebtlibrary.model

/** What the EBT API needs to prepare a tag update: the bag label and this install's uuid. */
class EbtRequestParams(val label: DecodedLabelData, val environmentUuid: String)
