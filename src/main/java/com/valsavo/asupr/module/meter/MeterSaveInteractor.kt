/*
 * Checks electricity, heat and water meter entries and writes them as MeterUpload rows through
 * UploadMeterDao. Each public save method runs the same chain on the Default dispatcher: it checks
 * the serial format, then either checks that the serial is free or deletes queued rows with that
 * serial, then checks the start value. Heat and water entries also pass per-pipe capacity and kind
 * checks. The value is then parsed to Float and handed to addUploadMeter, which runs the lookups
 * and writes on IO. A failed check throws an exception carrying a Russian user message, and
 * nothing is written after that point.
 */
package com.valsavo.asupr.module.meter

import com.valsavo.asupr.data.cache.upload.meter.MeterUpload
import com.valsavo.asupr.data.cache.upload.meter.UploadMeterDao
import com.valsavo.asupr.module.geounit.GeoUnitAddressInteractor
import com.valsavo.asupr.module.photo.PhotoPrepareInteractor
import com.valsavo.asupr.utils.Validator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MeterSaveInteractor(
        private val geoUnitAddressInteractor: GeoUnitAddressInteractor,
        private val checkMeterValues: CheckMeterValues,
        private val uploadMeterDao: UploadMeterDao,
        private val photoPrepareInteractor: PhotoPrepareInteractor
) {

    /**
     * Electricity entries have no pipe. kind is fixed to "electro", area defaults to "imd", and
     * serverId is stored as meterId.
     */
    suspend fun saveElectroMeter(geoUnitId: Int, meterModelId: Int, serialNumber: String, startValue: String,
                                 profile: Int? = null, photoPath: String? = null, localId: Int? = null,
                                 uspdId: String? = null, serverId: Int? = null, checkSerial: Boolean = true, area: String = "imd") {
        // Validation runs on Default, while checkSerialExistsInOtherGeoUnit and addUploadMeter
        // switch to IO for their lookups and writes.
        withContext(Dispatchers.Default) {
            if (!Validator.isValidElectroSerial(serialNumber)) {
                throw SerialNumberException("Неверный серийный номер. Серийный номер должен состоять из 8 символов и содержать только цифры.")
            }
            // Only model 8 needs a profile, and it must be 0 or 1. For example, 0 passes and 2 or
            // null throws. Other models accept any profile, including null.
            if (meterModelId == 8) {
                val range: IntRange = 0..1
                if (profile === null || profile !in range) {
                    // The message lists 1 or 2 because the profile is stored plus one.
                    throw InvalidProfileException("Неверное значение профиля. Возможные значения 1 или 2")
                }
            }
            // The two branches are exclusive. When checkSerial is false, the delete by serial runs
            // before the value check, so it still happens if the start value is then rejected.
            if (checkSerial) {
                checkSerialExistsInOtherGeoUnit(serialNumber, serverId, localId)
            }
            if (!checkSerial) {
                uploadMeterDao.delete(serialNumber)
            }
            if (!Validator.isValidMeterValue(startValue)) {
                throw InvalidMeterValueException()
            }
            // This runs only after isValidMeterValue passes, which also takes a decimal comma. A
            // Float keeps about 7 significant digits, so "12345678.9" is stored as 12345679.
            val value = startValue.replace(",", ".").toFloat()

            // The profile is stored shifted by one
            val profileForUspd: Int? = when {
                // Null stays null, so other models without a profile store no profile.
                profile != null -> profile + 1
                else -> profile
            }

            addUploadMeter(geoUnitId, area, meterModelId, serialNumber, value, "electro",
                    serverId, localId, profileForUspd, uspdId, photoPath = photoPath)
        }

    }

    /**
     * Returns normally if the serial is bound to a building or does not exist in another geo unit.
     * Otherwise it throws with the other unit's address.
     */
    private suspend fun checkSerialExistsInOtherGeoUnit(serialNumber: String, serverId: Int?,
                                                        localId: Int?) {
        withContext(Dispatchers.IO) {
            if (checkMeterValues.isBindToBuilding(serialNumber)) {
                return@withContext
            }
            if (!checkMeterValues.serialExistsInOtherGeoUnit(serialNumber, localId, serverId)) {
                return@withContext
            }
            val id = geoUnitAddressInteractor.getGeoUnitIdFromSerial(serialNumber)
            // If the serial maps to no geo unit id, the exception gets an empty location instead
            // of an address.
            val location: String = id?.let { geoUnitAddressInteractor.getGeoUnitAddress(id) } ?: ""
            throw SerialNumberExistsInOtherGeoUnitException(location)
        }
    }

    /**
     * Builds the row and applies two optional changes before the single put. The photo change and
     * the localId change are independent of each other.
     */
    private suspend fun addUploadMeter(geoUnitId: Int, area: String, meterModelId: Int, serialNumber: String,
                                       startValue: Float, kind: String, serverId: Int? = null, localId: Int? = null,
                                       profile: Int? = null, uspdId: String? = null, pipe: Int? = null,
                                       photoPath: String? = null) {
        withContext(Dispatchers.IO) {
            var meter = MeterUpload(
                    kind = kind,
                    area = area,
                    geoUnitId = geoUnitId,
                    serialNumber = serialNumber,
                    value = startValue,
                    meterModelId = meterModelId,
                    uspdDeviceId = uspdId,
                    meterId = serverId,
                    pipe = pipe,
                    profile = profile
            )
            // An empty path is treated like null, so the row keeps its default photoPath.
            if (photoPath !== null && photoPath.isNotEmpty()) {
                meter = meter.copy(photoPath = photoPrepareInteractor.preparePhotoToUpload(photoPath))
            }
            if (localId != null) {
                // Deleting by localId and reusing it as the id makes an edit replace the queued
                // row instead of adding a second one. Without localId, id keeps MeterUpload's
                // default.
                uploadMeterDao.delete(localId)
                meter = meter.copy(id = localId)
            }
            uploadMeterDao.put(meter)
        }
    }

    /**
     * Same chain as saveElectroMeter but without a profile. It adds the pipe checks and fixes kind
     * to "heat".
     */
    suspend fun saveHeatMeter(geoUnitId: Int, pipe: Int, meterModelId: Int, serialNumber: String, startValue: String,
                              photoPath: String? = null, localId: Int? = null, serverId: Int? = null,
                              checkSerial: Boolean = true, area: String = "imd") {
        withContext(Dispatchers.Default) {
            if (!Validator.isValidHeatSerial(serialNumber)) {
                throw SerialNumberException("Неверный серийный номер. Серийный номер должен состоять из 8 символов и содержать только цифры.")
            }
            if (checkSerial) {
                checkSerialExistsInOtherGeoUnit(serialNumber, serverId, localId)
            }
            if (!checkSerial) {
                uploadMeterDao.delete(serialNumber)
            }
            if (!Validator.isValidMeterValue(startValue)) {
                throw InvalidMeterValueException()
            }
            // Capacity is checked before kind, so a full pipe reports the capacity message even if
            // a heat meter is also present.
            val isAcceptedPipe = checkMeterValues.isAcceptedPipe(pipe, localId, serverId, geoUnitId)
            if (!isAcceptedPipe) {
                throw InvalidPipeException("На стояк $pipe добавлено максимальное количество счетчиков")
            }
            // "heat" goes through the same per-pipe kind check as the water kinds.
            val isAcceptedKind = checkMeterValues.isAcceptedWaterKind("heat", pipe, localId, serverId, geoUnitId)
            if (!isAcceptedKind) {
                throw InvalidKindException("Счетчик тепла уже создан на стояке $pipe")
            }
            val value = startValue.replace(",", ".").toFloat()

            addUploadMeter(geoUnitId, area, meterModelId, serialNumber, value, "heat", serverId, localId,
                    pipe = pipe, photoPath = photoPath)
        }

    }

    /**
     * kind is passed through unchanged to both the kind check and the stored row.
     */
    suspend fun saveWaterMeter(geoUnitId: Int, pipe: Int, kind: String, meterModelId: Int, serialNumber: String,
                               startValue: String, photoPath: String? = null, localId: Int? = null,
                               serverId: Int? = null, checkSerial: Boolean = true, area: String = "imd") {
        withContext(Dispatchers.Default) {
            if (!Validator.isValidWaterSerial(serialNumber)) {
                throw SerialNumberException("Неверный серийный номер. Серийный номер должен состоять из 8-13 символов и содержать только цифры.")
            }
            if (checkSerial) {
                checkSerialExistsInOtherGeoUnit(serialNumber, serverId, localId)
            }
            if (!checkSerial) {
                uploadMeterDao.delete(serialNumber)
            }
            if (!Validator.isValidMeterValue(startValue)) {
                throw InvalidMeterValueException()
            }
            val isAcceptedPipe = checkMeterValues.isAcceptedPipe(pipe, localId, serverId, geoUnitId)
            if (!isAcceptedPipe) {
                throw InvalidPipeException("На стояк $pipe добавлено максимальное количество счетчиков")
            }
            val isAcceptedKind = checkMeterValues.isAcceptedWaterKind(kind, pipe, localId, serverId, geoUnitId)
            if (!isAcceptedKind) {
                // Only "hot" gives the hot-water wording. Any other kind is reported as cold
                // water.
                val typeOfWater: String = if (kind == "hot") "горячей" else "холодной"
                throw InvalidKindException("Счетчик для $typeOfWater воды уже создан на стояке $pipe")
            }
            // Parsed only after isValidMeterValue and both pipe checks have passed.
            val value = startValue.replace(",", ".").toFloat()

            addUploadMeter(geoUnitId, area, meterModelId, serialNumber, value, kind, serverId, localId,
                    pipe = pipe, photoPath = photoPath)
        }

    }
}
